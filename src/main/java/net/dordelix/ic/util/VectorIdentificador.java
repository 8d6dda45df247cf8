package net.dordelix.ic.util;

import java.util.Arrays;

public class VectorIdentificador<E extends Comparable<E>> implements
		Comparable<VectorIdentificador<E>> {

	private E[] elements;

	@SafeVarargs
	public VectorIdentificador(E... elements) {
		for (E e : elements) {
			if (e == null)
				throw new IllegalArgumentException(
						"Ningún elemento debe ser null.");
		}

		// Sorts the caller's array in place and keeps it, so element order does not depend on
		// argument order. Nulls are rejected first because sorting would throw on them.
		Arrays.sort(elements);
		this.elements = elements;
	}

	/**
	 * @return n en el caso que este contenedor tenga un vector identificador de
	 *         tamaño n≥2
	 */
	public int getOrden() {
		return elements.length;
	}

	/**
	 * @return n en el caso que este contenedor tenga un vector identificador de
	 *         tamaño n≥2
	 */
	public int getSize() {
		return getOrden();
	}

	public E[] getElements() {
		return elements;
	}

	public E getElementAt(int i) {
		return elements[i];
	}

	@Override
	public int compareTo(VectorIdentificador<E> other) {
		int n = elements.length;
		int cmp = 0;

		// Walks this vector's length, so other must have at least as many elements.
		for (int i = 0; i < n; ++i) {
			cmp = elements[i].compareTo(other.elements[i]);
			if (cmp != 0)
				break;
		}

		return cmp;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		return obj != null
				&& obj instanceof VectorIdentificador
				&& compareTo((VectorIdentificador<E>) obj) == 0;
	}

	@Override
	public String toString() {
		return Arrays.toString(elements);
	}

}
