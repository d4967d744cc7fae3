/*
 * Unchecked exception type: each of the four constructors passes its message and cause straight to
 * RuntimeException, so callers need no throws clause.
 */
package com.norrevik.jumpleagueplus.antileak;

public class AntiLeakException extends RuntimeException {

	private static final long serialVersionUID = -3023398677172673915L;

	public AntiLeakException() {
		super();
	}

	public AntiLeakException(String message) {
		super(message);
	}

	public AntiLeakException(String message, Throwable cause) {
		super(message, cause);
	}

	public AntiLeakException(Throwable cause) {
		super(cause);
	}

}
