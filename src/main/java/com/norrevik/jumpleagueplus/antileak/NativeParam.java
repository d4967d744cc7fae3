package com.norrevik.jumpleagueplus.antileak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a parameter of a native method: its C type and how it is passed. Every element
 * defaults to empty.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface NativeParam {

    String ctype() default "";

    ArgumentFlag[] direction() default {};

}
