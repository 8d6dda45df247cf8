/*
 * Selects from a collection of validation errors those tied to a field whose label equals any of
 * the given strings, keeping input order in a new list without changing the input. An empty match
 * array gives an empty result.
 */
package net.dordelix.ic.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;

public class FiltroErrores {
	public static Collection<ErrorValidacion> filtrarErrores(
			Collection<ErrorValidacion> errores, String... match) {

		Collection<ErrorValidacion> erroresMatch = new ArrayList<ErrorValidacion>();

		Iterator<ErrorValidacion> iter = errores.iterator();

		while (iter.hasNext()) {
			ErrorValidacion ev = iter.next();

			for (String iterMatch : match) {

				// A coherence error matches if either of its two values' fields has the label.
				// Errors of any other type are never kept.
				if (ev instanceof ErrorValidacionCoherencia) {
					ErrorValidacionCoherencia evc = (ErrorValidacionCoherencia) ev;
					Campo campo1 = evc.getValor1().getCampo();
					Campo campo2 = evc.getValor2().getCampo();

					if (campo1.getEtiqueta().equals(iterMatch) || campo2.getEtiqueta().equals(iterMatch)) {
						erroresMatch.add(ev);
						// Breaking out of the label loop adds each error at most once, even when
						// several labels match it.
						break;
					}

				} else
					if (ev instanceof ErrorValidacionCampo) {
						ErrorValidacionCampo evc = (ErrorValidacionCampo) ev;
						Campo campo = evc.getCampo();

						if (campo.getEtiqueta().equals(iterMatch)) {
							erroresMatch.add(ev);
							break;
						}
					}
			}
		}

		return erroresMatch;
	}
}
