/*
 * Declares validations for files that list pensioners. By extending
 * ValidadorPensionadosIBCService, it adds the pension amount check. It also declares type-2 record
 * coherence checks, a sender data check and date-based lookups of allowed values.
 */
package net.dordelix.ic.services;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.exceptions.ValidadorException;
import net.dordelix.ic.model.ErrorValidacion;

/**
 * Interfaz que encapsula todas las operaciones básicas de validación para tipos de archivos que
 * agrupan a pensionados.
 */
public interface ValidadorPensionadosService extends ValidadorPensionadosIBCService {

	/**
	 * Takes only file type and period and declares no checked exception.
	 */
	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoPensionados(
			String tipoArchivo, String periodo) ;

	Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoPensionados(
			String tipoArchivo, String periodo, String tipoRegistro,
			String pensionado) throws ValidadorException;

	List<ErrorValidacion> validarCoherencia(String tipoArchivo, String periodo, String tipoRegistro, String identificador);
	
	Collection<ErrorValidacion> validarDatosAportante(String tipoArchivo, String periodo, String tipoRegistro, String identificador);
	
	List<ValorCampo> obtenerValoresPosibles(String tipoArchivo, String periodo, String tipoRegistro, Date fecha) throws ValidadorException;
	/**
	 * Same date-based lookup with an added pensioner argument.
	 */
	List<ValorCampo> obtenerValoresPosibles(String tipoArchivo, String periodo, String tipoRegistro, Date fecha, String pensionado) throws ValidadorException;
	
}
