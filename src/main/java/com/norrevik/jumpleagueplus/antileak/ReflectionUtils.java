/*
 * Reflection helpers: pairwise type checks, lookup of public members by annotation and by
 * static-ness, discovery of compiled classes of one package in a class directory, reflective
 * invocation, and superclass distance. findClasses drives findFiles, isInPackage and relativePath,
 * which all turn file paths into package-style names by cutting them at the first "bin" directory
 * segment.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class ReflectionUtils {

	/**
	 * Pair i matches when classes0[i] is the same type as classes1[i] or a supertype of it, so
	 * ({Object}, {String}) is true but ({String}, {Object}) is false. Arrays of different length
	 * never match.
	 */
	public static boolean isAssignable(Class<?>[] classes0, Class<?>[] classes1) {
		if (classes0.length == 0 && classes1.length == 0) {
			return true;
		}
		if (classes0.length != classes1.length) {
			return false;
		}
		// compare the classes pairwise by position
		for (int i = 0; i < classes0.length; i++) {
			if (!classes0[i].isAssignableFrom(classes1[i])) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * clazz.getFields() returns public fields only, inherited ones included. A field is kept when
	 * ArrayUtils.anyMatch reports a match under the lambda, which compares each annotation's type
	 * with annotation. staticF true keeps only static fields, and false only instance fields.
	 */
	public static ArrayList<Field> getAnnotatedFields(Class<?> clazz, Class<? extends Annotation> annotation, boolean staticF) {
		ArrayList<Field> back = new ArrayList<>();
		Field[] fields = clazz.getFields();
		if (fields.length == 0) {
			return back;
		}
		for (Field field : fields) {
			if (ArrayUtils.anyMatch(field.getAnnotations(), annotation, (x, y) -> {
				return x.annotationType().equals(annotation);
			})) {
				boolean isStatic = Modifier.isStatic(field.getModifiers());
				if (staticF ? isStatic : !isStatic)
					back.add(field);
			}
		}
		return back;
	}

	/**
	 * Same filter as getAnnotatedFields, applied to getMethods(), which returns the public methods
	 * including inherited ones.
	 */
	public static ArrayList<Method> getAnnotatedMethods(Class<?> clazz, Class<? extends Annotation> annotation, boolean staticF) {
		ArrayList<Method> back = new ArrayList<>();
		Method[] methods = clazz.getMethods();
		if (methods.length == 0) {
			return back;
		}
		for (Method method : methods) {
			if (ArrayUtils.anyMatch(method.getAnnotations(), annotation, (x, y) -> {
				return x.annotationType().equals(annotation);
			})) {
				boolean isStatic = Modifier.isStatic(method.getModifiers());
				if (staticF ? isStatic : !isStatic)
					back.add(method);
			}
		}
		return back;
	}
		
	/**
	 * Classes are found only when the code source is a directory; otherwise the list comes back
	 * empty. A file such as .../bin/com/x/A.class becomes the name com.x.A and is loaded through
	 * this class's loader without initialization (false). A class that cannot be found is printed
	 * and added as null.
	 */
	public static ArrayList<Class<?>> findClasses(String pkg) {
		ArrayList<Class<?>> back = new ArrayList<>();
		File path = null;
		try {
			path = new File(ReflectionUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		ArrayList<File> files = new ArrayList<>();
		if (path.isDirectory()) {
			// The "$" filter skips nested and anonymous class files such as A$1.class.
			files.addAll(findFiles(path, ".class", "$", pkg));
		}

		for (File file : files) {
			Class<?> clazz = null;
			try {
				clazz = Class.forName(relativePath(file, ".").replace(".class", ""), false, ReflectionUtils.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			back.add(clazz);
		}
		return back;
	}
	
	/**
	 * Recurses into every subdirectory. pkg becomes a path prefix, so "com.x" matches files under
	 * bin/com/x, and only a prefix is tested.
	 */
	public static ArrayList<File> findFiles(File directory, String fileName, String ignoreS, String pkg) {
		String pkgI = pkg.replace(".", "/");
		ArrayList<File> back = new ArrayList<>();
		for (File file : directory.listFiles()) {
			if (file.isDirectory()) {
				back.addAll(findFiles(file, fileName, ignoreS, pkg));
			} else if (file.getName().endsWith(fileName) && !file.getName().contains(ignoreS) && isInPackage(file, pkgI)) {
				back.add(file);
			}
		}
		return back;
	}

	/**
	 * Turns both separators into replace and returns element 1 of the split on the bin segment,
	 * the text after the first such segment. A path without that segment has no element 1 and
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static String relativePath(File file, String replace) {
		return file.getPath().replace("\\", replace).replace("/", replace).split(Pattern.quote(replace + "bin" + replace))[1];
	}
	
	private static boolean isInPackage(File file, String pkg) {
		return relativePath(file, "/").startsWith(pkg);
	}
	
	/**
	 * Makes an inaccessible method callable, invokes it and resets the flag afterwards. A failed
	 * call is printed and yields null, as does a null method, so null is also what a void method
	 * returns.
	 */
	public static Object invokeMethod(Object instance, Method method, Object... parameter) {
		if (method != null) {
			boolean accessible;
			if (!(accessible = method.isAccessible())) {
				method.setAccessible(true);
			}
			try {
				return method.invoke(instance, parameter);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				if (!accessible) {
					method.setAccessible(accessible);
				}
				e.printStackTrace();
			}
			if (!accessible) {
				method.setAccessible(accessible);
			}
		}
		return null;
	}
	
	/**
	 * Counts getSuperclass steps from clazz up to comp: equal classes give 0, and String to Object
	 * gives 1. If comp is never reached, counting stops at null, so String to Integer gives 2
	 * (String to Object, then Object to null).
	 */
	public static int getInheritanceDepth(Class<?> clazz, Class<?> comp) {
		int back = 0;
		Class<?> current = clazz;
		while (!comp.equals(current)) {
			current = current.getSuperclass();
			back++;
			if (current == null) {
				break;
			}
		}
		return back;
	}
	
}
