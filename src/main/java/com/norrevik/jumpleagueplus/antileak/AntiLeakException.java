package com.norrevik.jumpleagueplus.antileak;

/**
 * Unchecked, so it can be thrown from methods that declare no exceptions.
 */
public class AntiLeakException extends RuntimeException {

	private static final long serialVersionUID = -3023398677172673915L;

	public AntiLeakException() {
		super();
	}

	public AntiLeakException(String arg0) {
		super(arg0);
	}

	public AntiLeakException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	public AntiLeakException(Throwable arg0) {
		super(arg0);
	}

}
