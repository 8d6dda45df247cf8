/*
 * Declares the validation operations for files that list assets. These cover type-2 record
 * coherence, for one record or a batch, type-1 record coherence, sender data checks, and lookup of
 * the allowed values for a record type. Most operations come in overloads that add or drop the
 * content, the check flag or a date, so implementations must keep the variants consistent.
 */
package net.dordelix.ic.services;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.exceptions.ValidadorException;
import net.dordelix.ic.model.ErrorValidacion;

/**
 * Interfaz que encapsula todas las operaciones básicas de validación para tipos de archivos que
 * agrupan a activos.
 */
public interface ValidadorActivosService {
	
	/**
	 * Valida la coherencia de la valores entregados como parametros para un registro tipo 2 en un tipo de archivo donde se listen activos.
	 * @param tipoArchivo
	 * @param periodo
	 * @param tipoRegistro
	 * @param identificador
	 * @param numeroRegistro
	 * @param contenido
	 * @param check
	 */
	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro, String contenido, boolean check)
		throws ValidadorException;
	/**
	 * Same as the full form but without the check flag.
	 */
	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro, String contenido)
		throws ValidadorException;
	
	/**
	 * Variant that takes no record content, only the check flag.
	 */
	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro, boolean check) throws ValidadorException;
	/**
	 * Shortest type-2 variant: no content and no check flag.
	 */
	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro) throws ValidadorException;
	
	/**
	 * Returns field names as a plain collection of strings.
	 */
	Collection<String> getNombreCampos();
	
	/**
	 * Batch form: each String array is one record, and errors are grouped under an Integer key.
	 */
	Map<Integer, Collection<ErrorValidacion>> validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(List<String[]> registros) throws ValidadorException;

	/**
	 * Batch form with the check flag passed through.
	 */
	Map<Integer, Collection<ErrorValidacion>> validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(List<String[]> registros, boolean check) throws ValidadorException;
	
	/**
	 * Returns a List rather than a Collection and declares no checked exception.
	 */
	List<ErrorValidacion> validarCoherencia(String tipoArchivo, String periodo, String tipoRegistro, String identificador);
	
	/**
	 * Type-1 counterpart of the type-2 record check, with a record number but no content.
	 */
	Collection<ErrorValidacion> validarCoherenciaRegistroTipo1ArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro) throws ValidadorException;
	
	/**
	 * Declares no checked exception, unlike the record-level checks.
	 */
	Collection<ErrorValidacion> validarDatosAportante(String tipoArchivo, String periodo, String tipoRegistro, String identificador);
	
	List<ValorCampo> obtenerValoresPosibles(String tipoArchivo, String periodo, String tipoRegistro) throws ValidadorException;
	
	/**
	 * Date overload of validarCoherencia.
	 */
	List<ErrorValidacion> validarCoherencia(String tipoArchivo, String periodo, String tipoRegistro, String identificador, Date fecha);
	/**
	 * Date overload of obtenerValoresPosibles.
	 */
	List<ValorCampo> obtenerValoresPosibles(String tipoArchivo, String periodo, String tipoRegistro, Date fecha) throws ValidadorException;
	Collection<ErrorValidacion> validarCoherenciaRegistroTipo1ArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro, Date fecha) throws ValidadorException;
	/**
	 * Widest type-2 form: content, check flag and date.
	 */
	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(String tipoArchivo, String periodo,
			String tipoRegistro, String identificador, String numeroRegistro, String contenido, boolean check,
			Date fecha) throws ValidadorException;
	
	/**
	 * Takes several file types and periods as arrays, with one record type.
	 */
	List<ValorCampo> obtenerValoresPosibles(String[] tipoArchivos, String[] periodos, String tipoRegistro, Date fecha)
			throws ValidadorException;
	/**
	 * Array form without a date.
	 */
	List<ValorCampo> obtenerValoresPosibles(String[] tipoArchivos, String[] periodos, String tipoRegistro)
			throws ValidadorException;
}
