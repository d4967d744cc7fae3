package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Holds the Member entries collected for one target. Only this package can create it or add
 * entries.
 */
public class Bindings {

	private final ArrayList<Member> entries;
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

	boolean add(Member binding) {
		return entries.add(binding);
	}

	public Member[] findAll(Class<? extends Identifiable> generator) {
		return query(binding -> binding.owner().equals(generator)).toArray(Member[]::new);
	}

	public FieldMember findField(Field field) {
		// findAny may return any one of several matching entries.
		Optional<Member> optional = query(binding -> {
			if (!binding.isField())
				return false;
			return binding.asField().equals(field);
		}).findAny();
		// The cast expects every entry whose isField() is true to be a FieldMember. Any other type
		// throws ClassCastException.
		return optional.isPresent() ? (FieldMember) optional.get() : null;
	}

	public MethodMember findMethod(Method method) {
		Optional<Member> optional = query(binding -> {
			if (!binding.isMethod())
				return false;
			return binding.asMethod().equals(method);
		}).findAny();
		// The cast expects every entry whose isMethod() is true to be a MethodMember.
		return optional.isPresent() ? (MethodMember) optional.get() : null;
	}

	private Stream<Member> query(Predicate<Member> predicate) {
		return entries.stream().filter(predicate);
	}

}
