package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Holds the Konishi entries collected for one target. Only this package can create it or add
 * entries.
 */
public class Bindings {

	private final ArrayList<Konishi> entries;
	private final Object target;

	Bindings(Object target) {
		this.entries = new ArrayList<>();
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}

	boolean isEmpty() {
		return entries.isEmpty();
	}

	boolean add(Konishi binding) {
		return entries.add(binding);
	}

	public Konishi[] findAll(Class<? extends Hanae> generator) {
		return query(binding -> binding.Teruya().equals(generator)).toArray(Konishi[]::new);
	}

	public Sera findField(Field field) {
		// findAny may return any one of several matching entries.
		Optional<Konishi> optional = query(binding -> {
			if (!binding.Maruyama())
				return false;
			return binding.Okumura().equals(field);
		}).findAny();
		// The cast expects every entry whose Maruyama() is true to be a Sera. Any other type
		// throws ClassCastException.
		return optional.isPresent() ? (Sera) optional.get() : null;
	}

	public Deguchi findMethod(Method method) {
		Optional<Konishi> optional = query(binding -> {
			if (!binding.Hikozaemon())
				return false;
			return binding.Taji().equals(method);
		}).findAny();
		// The cast expects every entry whose Hikozaemon() is true to be a Deguchi.
		return optional.isPresent() ? (Deguchi) optional.get() : null;
	}

	private Stream<Konishi> query(Predicate<Konishi> predicate) {
		return entries.stream().filter(predicate);
	}

}
