/*
 * Declares validation of a text line as a given record of a given file, returning errors grouped
 * by field.
 */
package net.dordelix.ic.services;

import java.util.Collection;
import java.util.Map;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.model.ErrorValidacion;

public interface ValidadorService {
	public Map<Campo, Collection<ErrorValidacion>> validarRegistroEnArchivo(int idArchivo, int idRegistro, String linea);
}
