/*
 * Wraps a target object or class plus a method name as a native callback. Each constructor funnels
 * into the five-argument one, which picks a descriptor of long arguments returning long, then
 * passes everything to the native bind and stores the handle it returns. Static native methods
 * expose a platform name, an entry count, an enabled flag and a reset.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Holds a handle that the native bind returns; release unregisters it and clears every field.
 */
public class NativeCallback {
	long handle;
	long extra;
	String name;
	String signature;
	Object target;
	int kind;
	
	boolean isClass;
	boolean arrayMode;
	
	final static String LONG_DESCRIPTOR = "J";
	static final String SIGNATURE_0 = signature(0);
	static final String SIGNATURE_1 = signature(1);
	static final String SIGNATURE_2 = signature(2);
	static final String SIGNATURE_3 = signature(3);
	static final String SIGNATURE_4 = signature(4);
	/**
	 * In array mode the descriptor takes one long array and returns a long, whatever kind is.
	 */
	static final String ARRAY_SIGNATURE = "([J)J";

	public NativeCallback(Object target, String name, int kind) {
		this(target, name, kind, false);
	}
	
	public NativeCallback(Object target, String name, int kind, boolean arrayMode) {
		this(target, name, kind, arrayMode, 0);
	}

	public NativeCallback(Object target, String name, int kind, boolean arrayMode, long extra) {
		this.target = target;
		this.name = name;
		this.kind = kind;
		this.isClass = target instanceof Class;
		this.arrayMode = arrayMode;
		this.extra = extra;
		if (arrayMode) {
			this.signature = ARRAY_SIGNATURE;
		} else {
			// Kinds 0 to 4 reuse cached descriptors. Any other kind builds its own, so kind 6
			// gives "(JJJJJJ)J" and a negative kind gives "()J".
			switch (kind) {
			case 0:
				this.signature = SIGNATURE_0;
				break;
			case 1:
				this.signature = SIGNATURE_1;
				break;
			case 2:
				this.signature = SIGNATURE_2;
				break;
			case 3:
				this.signature = SIGNATURE_3;
				break;
			case 4:
				this.signature = SIGNATURE_4;
				break;
			default:
				this.signature = signature(kind);
			}
		}
		
		// Runs last, so bind receives this object with every field, including signature, already
		// set.
		this.handle = bind(this, target, name, this.signature, kind, isClass, arrayMode,
                extra);
	}
	
	static synchronized native long bind(NativeCallback cb, Object target, String name, String signature, int kind,
			boolean isClass, boolean arrayMode, long extra);
	
	public void release() {
		// With a null target, after a release or from construction, release returns without
		// calling unbind.
		if(target == null) {
			return;
		}
		unbind(this);
		this.signature = null;
		this.name = null;
		this.target = null;
		this.handle = 0;
	}
	
	public long getHandle() {
		return handle;
	}
	
	public static native String getPlatform();
	
	public static native int getEntryCount();
	
	// Descriptor taking "kind" long arguments and returning a long
	static String signature(int kind) {
		// Kind 3 appends three J characters inside the parentheses, giving "(JJJ)J".
		StringBuilder s = new StringBuilder();
		s.append("(");
		for (int i=0; i<kind; i++)
			s.append(LONG_DESCRIPTOR);
		s.append(")");
		s.append(LONG_DESCRIPTOR);
		return s.toString();
	}
	
	public static final synchronized native void setEnabled(boolean value);
	public static final synchronized native boolean isEnabled();
	public static final synchronized native void reset();

	static final synchronized native void unbind(NativeCallback cb);

}
