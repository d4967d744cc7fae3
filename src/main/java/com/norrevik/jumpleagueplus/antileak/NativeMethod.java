/*
 * Marks methods with string and array attributes kept at runtime for reflection; every attribute
 * has a default, so the annotation may be applied with none set.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NativeMethod {

    public String Takayama() default "";
    
    public String Hikozaemon() default "";
    
    public Initializer[] flags() default {};
    
    public String Taji() default "";
    
    public String condition() default "";
    
    public NativeParam[] Mokichi() default {};
    
}
