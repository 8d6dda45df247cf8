package net.dordelix.ic.util;

import java.math.BigDecimal;

public final class CondicionalesUtil {

	/**
	 * Indica si alguno de los objetos pasados es null (inclusive si el
	 * parámetro es un Array).
	 * 
	 * @param objs
	 * @return
	 */
	public static boolean esAlgunoNull(Object... objs) {

		for (Object o : objs) {

			// An Object[] argument is searched recursively, so a null nested at any depth counts;
			// primitive arrays are not inspected.
			if (o instanceof Object[]) {

				if (esAlgunoNullEnArray((Object[]) o))
					return true;

			} else
				if (o == null)
					return true;
		}

		return false;
	}

	/**
	 * Indica si alguno de los objetos pasados no es numérico (o es null).
	 * 
	 * @param objs
	 * @return
	 */
	public static boolean noEsAlgunoNumerico(Object... objs) {

		for (Object o : objs) {

			try {
				// A null element throws here and is caught, so it counts as non-numeric.
				new BigDecimal(o.toString());
				continue;
			} catch (final Exception e) {
				// si tira excepcion es porque no es numero
				return true;
			}
		}

		return false;
	}

	/**
	 * Compara dos entidades por su id. Una entidad aún sin guardar (id null)
	 * va después de las que tienen id y solo es igual a sí misma.
	 * 
	 * @return negativo, cero o positivo, como {@link Comparable#compareTo}
	 */
	public static int compararPorId(Object a, Integer idA, Object b, Integer idB) {
		if (idA != null && idB != null)
			return idA.compareTo(idB);
		if (a == b)
			return 0;
		// Exactly one id is null at this point; the entity that has an id sorts first.
		if (idA != null || idB != null)
			return idA != null ? -1 : 1;
		return Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
	}

	private static boolean esAlgunoNullEnArray(Object[] o) {
		return esAlgunoNull(o);
	}

}
