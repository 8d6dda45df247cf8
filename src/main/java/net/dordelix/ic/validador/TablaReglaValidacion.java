package net.dordelix.ic.validador;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.RegistroReglaValidacion;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.util.VectorIdentificador;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TablaReglaValidacion implements Comparable<TablaReglaValidacion> {
	private static Log log = LogFactory.getLog(TablaReglaValidacion.class);

	// TODO Falta la lista de aplicación obligatoria de reglas
	private VectorIdentificador<Campo> identificador;
	private Map<VectorIdentificador<ValorCampo>, RegistroReglaValidacion> mapReglas;

	/**
	 * Leaves identificador and mapReglas null; only the two-field constructor gives a usable
	 * table.
	 */
	public TablaReglaValidacion() {

	}

	public TablaReglaValidacion(Campo tipo1, Campo tipo2) {
		this();
		// The key sorts its fields, so getCampo1 and getCampo2 follow that order, not the argument
		// order.
		this.identificador = new VectorIdentificador<Campo>(tipo1, tipo2);
		mapReglas = new TreeMap<VectorIdentificador<ValorCampo>, RegistroReglaValidacion>();
	}

	// Todo Filtrar cuando null
	public boolean agregarPosibilidad(
			VectorIdentificador<ValorCampo> posibilidad,
			RegistroReglaValidacion registro) {
		// Accepts only a pair covering this table's two fields, in either order, and a duplicate
		// pair replaces the earlier record. Any other pair throws with both pairs' field ids.
		if (posibilidad.getOrden() == 2
				&& ((posibilidad.getElementAt(0).getCampo().equals(getCampo1()) && posibilidad
						.getElementAt(1).getCampo().equals(getCampo2())) || (posibilidad
						.getElementAt(1).getCampo().equals(getCampo1()) && posibilidad
						.getElementAt(0).getCampo().equals(getCampo2())))) {
			mapReglas.put(posibilidad, registro);
			return true;
		}

		throw new IllegalArgumentException(
				String.format("(%s) (%s): (%s) (%s)", posibilidad
						.getElementAt(0).getCampo().getId(), posibilidad
						.getElementAt(1).getCampo().getId(), getCampo1()
						.getId(), getCampo2().getId()));
	}

	public boolean agregarPosibilidad(ValorCampo valor1, ValorCampo valor2,
			RegistroReglaValidacion registro) {
		return agregarPosibilidad(new VectorIdentificador<ValorCampo>(valor1,
				valor2), registro);
	}

	public boolean agregarPosibilidad(ValorCampo valor1, ValorCampo valor2) {
		return agregarPosibilidad(new VectorIdentificador<ValorCampo>(valor1,
				valor2));
	}

	public boolean agregarPosibilidad(
			VectorIdentificador<ValorCampo> posibilidad) {
		// The new record carries only the two values.
		RegistroReglaValidacion registro = new RegistroReglaValidacion();
		registro.setValor1(posibilidad.getElementAt(0));
		registro.setValor2(posibilidad.getElementAt(1));
		return agregarPosibilidad(posibilidad, registro);
	}

	public boolean esPosible(ValorCampo valor1, ValorCampo valor2) {
		// Checks against the current time.
		return esPosible(new VectorIdentificador<ValorCampo>(valor1, valor2),
				new Date());
	}

	public boolean esPosible(ValorCampo valor1, ValorCampo valor2, Date fecha) {
		return esPosible(new VectorIdentificador<ValorCampo>(valor1, valor2),
				fecha);
	}

	public boolean esPosible(VectorIdentificador<ValorCampo> configuracion,
			Date fecha) {
		RegistroReglaValidacion registro = mapReglas.get(configuracion);
		// A pair with no stored rule is never possible.
		return registro == null ? false : registro.aplica(fecha);
	}

	/*
	 * TODO Mejorar para que el identificador muestre en su nombre también la
	 * fecha de inicio del registro/posibilidad
	 */
	public int getNumeroDePosibilidades() {
		return mapReglas.size();
	}

	public boolean[][] getMatriz() {
		Campo tipo1 = getCampo1();
		Campo tipo2 = getCampo2();

		Map<Integer, ValorCampo> mapValores1 = tipo1.getMapValores();
		Map<Integer, ValorCampo> mapValores2 = tipo2.getMapValores();
		Integer[] ids1 = tipo1.getIdsValores();
		Integer[] ids2 = tipo2.getIdsValores();
		int n = ids1.length;
		int m = ids2.length;

		// Rows follow tipo1's value ids and columns follow tipo2's: 3 and 4 values give a 3×4
		// matrix.
		boolean[][] w = new boolean[n][m];
		for (int i = 0; i < n; ++i) {
			ValorCampo valor1 = mapValores1.get(ids1[i]);
			for (int j = 0; j < m; ++j) {
				ValorCampo valor2 = mapValores2.get(ids2[j]);
				w[i][j] = esPosible(valor1, valor2);
			}
		}

		return w;
	}

	public VectorIdentificador<Campo> getIdentificador() {
		return identificador;
	}

	public Campo getCampo1() {
		return identificador.getElementAt(0);
	}

	public Campo getCampo2() {
		return identificador.getElementAt(1);
	}

	public Collection<RegistroReglaValidacion> getRegistrosReglaValidacion() {
		// This is a live view, ordered by pair key.
		return mapReglas.values();
	}

	@Override
	public int compareTo(TablaReglaValidacion other) {
		// Tables with the same field pair compare equal regardless of their rules.
		return identificador.compareTo(other.identificador);
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof TablaReglaValidacion
				&& compareTo((TablaReglaValidacion) obj) == 0;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	public List<ValorCampo> getSugerencias(ValorCampo valor, Campo campo) {

		// Uses the current time as the date.
		return getSugerencias(valor, campo, new Date());
	}

	public List<ValorCampo> getSugerencias(ValorCampo valor, Campo campo,
			Date fecha) {
		List<ValorCampo> list = new ArrayList<ValorCampo>();
		// Each rule adds at most one value: the counterpart of valor, when it belongs to campo and
		// both the rule and that value apply at fecha. Keys are unique sorted pairs, so no value
		// repeats.
		for (Map.Entry<VectorIdentificador<ValorCampo>, RegistroReglaValidacion> entry : mapReglas
				.entrySet()) {
			RegistroReglaValidacion registro = entry.getValue();
			VectorIdentificador<ValorCampo> identificador = entry.getKey();

			// TODO getElementAt no debería existir (mejor usar getValor1 y
			// getValor2 en Reglas de Validación)
			ValorCampo valor1 = identificador.getElementAt(0);
			ValorCampo valor2 = identificador.getElementAt(1);

			// TODO ValorCampo tiene el método aplica() pero ValorCampo obtenido
			// de getValor() no tiene la fecha de la regla de validación. Se
			// debe ver el caso donde falla la consulta en campo.aplica()
			// (porque
			// este podría ser inactivo), por ahora se trata con
			// ValorCampo.aplica()
			if (valor1.getCampo().equals(campo) && valor2.equals(valor)
					&& registro.aplica(fecha) && valor1.aplica(fecha)) {
				list.add(valor1);
			} else if (valor2.getCampo().equals(campo) && valor1.equals(valor)
					&& registro.aplica(fecha) && valor2.aplica(fecha)) {
				list.add(valor2);
			}
		}

		return list;
	}

	public RegistroReglaValidacion getRegistroReglaValidacion(ValorCampo valor1, ValorCampo valor2) {
		// The lookup ignores argument order because the key is sorted.
		return mapReglas.get(new VectorIdentificador<ValorCampo>(valor1,
				valor2));
	}

	/**
	 * Retorna, de entre los valores de list, las sugerencias del campo campo2
	 * que son compatibles con valor3 en la fecha dada.
	 * @param list
	 * @param valor3
	 * @param campo2
	 * @param fecha
	 * @return
	 */
	public List<ValorCampo> getSugerencias(List<ValorCampo> list, ValorCampo valor3, Campo campo2,
			Date fecha) {

		List<ValorCampo> list2 = new ArrayList<ValorCampo>();
		for (Map.Entry<VectorIdentificador<ValorCampo>, RegistroReglaValidacion> entry : mapReglas
				.entrySet()) {
			RegistroReglaValidacion registro = entry.getValue();
			VectorIdentificador<ValorCampo> identificador = entry.getKey();

			// TODO getElementAt no debería existir (mejor usar getValor1 y
			// getValor2 en Reglas de Validación)
			ValorCampo valor1 = identificador.getElementAt(0);
			ValorCampo valor2 = identificador.getElementAt(1);

			log.info("map1 " + valor1.getCampo().getDescripcion() + " "
					+ valor2.getCampo().getDescripcion());

			// TODO ValorCampo tiene el método aplica() pero ValorCampo obtenido
			// de getValor() no tiene la fecha de la regla de validación. Se
			// debe ver el caso donde falla la consulta en campo.aplica()
			// (porque
			// este podría ser inactivo), por ahora se trata con
			// ValorCampo.aplica()
			if (list.contains(valor1) && !list2.contains(valor1)
					&& valor1.getCampo().equals(campo2) && valor2.equals(valor3)
					&& registro.aplica(fecha) && valor1.aplica(fecha)) {
				list2.add(valor1);
			} else if (list.contains(valor2) && !list2.contains(valor2)
					&& valor2.getCampo().equals(campo2) && valor1.equals(valor3)
					&& registro.aplica(fecha) && valor2.aplica(fecha)) {
				list2.add(valor2);
			}
		}

		return list2;
	}
}
