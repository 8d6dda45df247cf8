package net.dordelix.ic.services;

import net.dordelix.ic.exceptions.ValidadorException;

/**
 * The return type is a class nested in ValidadorPensionadosServiceImpl, so this interface and its
 * callers depend on that class.
 */
public interface ValidadorPensionadosIBCService {
	/**
	 * Valida los valores mínimos y máximos permitidos de Mesada Pensional para un registro de un archivo de aportes donde se listen pensionados, durante uno o varios periodos.
	 * Un error no es retornado si el valor se encuentra entre las dos mesadas pensionales válidas (más baja y más alta)
	 * @param tipoArchivo códigos de tipos de archivo separados por punto y coma (para pila, por ejemplo "S;I"), así: S para salud, I para ica, F para fic y R para riesgos.
	 * @param periodo la cadena que contiene los periodos de los archivos a buscar, separados por punto y coma (para aportes pila, por ejemplo: 20101201;20110101).
	 * @param tipoRegistro código del tipo de registro al que pertenece el registro ingresado.
	 * @param identificador número de identificación con el se encuentra el registro ingresado.
	 * @return errores de validación encontrados.
	 */
	public ValidadorPensionadosServiceImpl.ErroresDTO validarMesadaPensional(String tipoArchivo, String periodo, String tipoRegistro, String identificador)
		throws ValidadorException;
}
