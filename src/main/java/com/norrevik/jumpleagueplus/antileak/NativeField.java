/*
 * Runtime-kept marker for fields that holds string attributes, each empty by default, and
 * AccessKind flags, so reflection can read them.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface NativeField {
	
	String Takayama() default "";
	
	String accessor() default "";

	String Maruyama() default "";

	String Taji() default "";

	String condition() default "";

	AccessKind[] flags() default {};

}
