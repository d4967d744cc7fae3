package com.norrevik.jumpleagueplus.antileak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This Annotation defines some type data of a type
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeInfo {

    /**
     * Returns the defined Name of the Type
     * 
     * @return The type name
     */
    String name() default "";

    /**
     * Returns the defined Condition of the Type
     * 
     * @return The type condition
     */
    String condition() default "";
    
    /**
     * Defaults to an empty array. Like name and condition, it is retained at runtime so it can
     * be read by reflection.
     */
    NativeType[] flags() default {};

}
