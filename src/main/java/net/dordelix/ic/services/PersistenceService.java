package net.dordelix.ic.services;

import java.util.Collection;
import java.util.List;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.ValorCampo;

/**
 * Esta interfaz define los métodos para acceder y actualizar las entidades de persistencia para las validaciones de los archivos de aportes.
 */
public interface PersistenceService {
	
	/**
	 * Obtiene la lista de campos que contiene las definiciones de los campos que se utilizarán en las validaciones de los archivos de aportes.
	 */
	public List<Campo> obtenerListaDeCampos();

	/**
	 * @return el valor true si el campo ha sido modificado o false si el campo no ha sido modificado correctamente.
	 * @param campo para ser modificado.
	 */
	public boolean modificarCampo(Campo campo);

	/**
	 * @return el valor true si los campos han sido modificados o false si los campos no ha sido modificados correctamente.
	 * @param campos para ser modificados.
	 */
	public boolean modificarCampos(Collection<Campo> campos);
	
	/**
	 * Obtiene la lista de valores que puede tener un campo válido.
	 */
	public boolean obtenerListaDeValores();

	/**
	 * @return el valor true si el valor fue modificado con éxito o false si el valor no ha sido modificado correctamente.
	 * @param valor valor del campo modificado.
	 */
	public boolean modificarValor(ValorCampo valor);

	/**
	 * @return el valor true si los valores fueron modificados con éxito o false si los valores no ha sido modificados correctamente.
	 * @param valores lista de valores modificados.
	 */
	public boolean modificarValores(Collection<ValorCampo> valores);

	/**
	 * Obtiene el registro de reglas de validación de la tabla con la misma identificación. (El número del registro)
	 * @return el valor true si el registro fue encontrado o false si no fue encontrado.
	 */
	public boolean obtenerRegistroReglaValidacion();

	/**
	 * @return el valor true si el registro fue modificado con éxito o false si el registro no ha sido modificado correctamente.
	 */
	public boolean modificarTablaRegistroReglaValidacion();

}
