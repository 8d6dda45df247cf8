/*
 * Validates one fixed-width text line as a given record type of a given file type.
 * validarRegistroEnArchivo finds the record in the file definition loaded by TipoArchivoDAO, cuts
 * out each field that has coded values by its 1-based positions, and files unknown codes by field.
 * Only when all codes are known does it check every pair of those fields against rule tables
 * loaded for them. getInstance builds a new instance on each call.
 */
package net.dordelix.ic.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import net.dordelix.ic.dao.TipoArchivoDAO;
import net.dordelix.ic.entities.Archivo;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.Registro;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;
import net.dordelix.ic.util.VectorIdentificador;
import net.dordelix.ic.validador.TablaReglaValidacion;

public class ValidadorServiceImpl extends AbstractService implements
		ValidadorService {

	protected static ValidadorService instance = null;

	private Map<Integer,Archivo> mapArchivos = null;
	private Map<Integer,Campo> mapCampos = null;
	private TipoArchivoDAO archivoDAO;
	
	
	private ValidadorServiceImpl() {
		init();
	}

	private ValidadorServiceImpl(Map<?, ?> properties) {
		super(properties);
		init();
	}

	public static ValidadorService getInstance() {
		
		if ( properties != null ) {
			instance = new ValidadorServiceImpl(properties);
		} else {
			instance = new ValidadorServiceImpl();
		}
		
		return instance;
	}

	@Override
	public Map<Campo, Collection<ErrorValidacion>> validarRegistroEnArchivo(
			int idArchivo, int idRegistro, String linea) {

		Map<Campo, Collection<ErrorValidacion>> map = new TreeMap<>();
		
		Registro registro = null;
		Archivo archivo = archivoDAO.getTipoArchivoPorID(idArchivo);
		if (archivo != null) {
			// If several record types share idRegistro, the last one wins; a missing file or
			// record ends in IllegalArgumentException.
			for (Registro tipoRegistro : archivo.getTiposRegistro()) {
				if (tipoRegistro.getId() == idRegistro) {
					registro = tipoRegistro;
				}
			}
		}
		if (registro == null) {
			throw new IllegalArgumentException("Registro " + idRegistro + " no encontrado en el archivo " + idArchivo);
		}

		List<CampoEnRegistro> campos = new ArrayList<>();
		List<ValorCampo> valores = new ArrayList<>();
		List<Campo> listaCampos = new ArrayList<>();
		// The TreeSet sorts fields by the natural ordering of CampoEnRegistro, which sets the pair
		// order below, and drops entries that compare equal.
		for (CampoEnRegistro campoEnRegistro : new TreeSet<>(registro.getCampos())) {
			Campo campo = campoEnRegistro.getCampo();
			if (campo.getNumeroValores() > 0) {
				// Positions are 1-based and inclusive: start 3 and end 5 on "ABCDEFG" take
				// substring(2, 5), "CDE". Both ends are clamped to the line length, so a short
				// line yields shorter text instead of an exception.
				String texto = linea.substring(Math.min(campoEnRegistro.getPosicionInicial() - 1, linea.length()), Math.min(campoEnRegistro.getPosicionFinal(), linea.length())).trim();
				ValorCampo valor = campo.getValorCampoPorValor(texto);
				if (valor == null) {
					map.computeIfAbsent(campo, c -> new ArrayList<>()).add(new ErrorValidacionCampo(campo, texto));
				}
				campos.add(campoEnRegistro);
				valores.add(valor);
				listaCampos.add(campo);
			}
		}

		if (map.isEmpty()) {
			// todos los códigos existen, entonces validemos la coherencia de cada par
			Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas = getTablasReglasValidacion(listaCampos);
			int n = valores.size();
			for (int i = 0; i < n; i++) {
				ValorCampo valor1 = valores.get(i);
				for (int j = i + 1; j < n; j++) {
					ValorCampo valor2 = valores.get(j);
					TablaReglaValidacion tabla = mapTablas.get(new VectorIdentificador<>(valor1.getCampo(), valor2.getCampo()));
					if (tabla != null && !tabla.esPosible(valor1, valor2)) {
						// A disallowed pair is filed under the first field of the pair, using the
						// record positions collected at indexes i and j.
						map.computeIfAbsent(valor1.getCampo(), c -> new ArrayList<>()).add(new ErrorValidacionCoherencia(valor1, valor2,
								campos.get(i), campos.get(j), tabla.getSugerencias(valor1, valor2.getCampo())));
					}
				}
			}
		}

		return map;
	}

	private void init() {
		archivoDAO = new TipoArchivoDAO(em);
	}

	@Override
	protected List<Campo> getListaCampos() {
		// This class supplies no field list through this hook.
		return null;
	}
	

}
