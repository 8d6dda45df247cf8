/*
 * Validates combinations of contributor and contributor-type codes for the ACTIVOS file and
 * suggests allowed values, using rule tables keyed by pairs of Campo. init loads three shared
 * maps: field labels to Campo, field pairs to TablaReglaValidacion, and record names to field
 * positions. getInstance builds one shared instance, and reset or cargarTablasReglasValidacion
 * reload those maps. Each check turns raw strings into ValorCampo with getValorCampoPorValor and
 * reports unknown codes as ErrorValidacionCampo. For each looked-up pair whose table says the
 * combination is not possible, it adds either a rule-activation error or a coherence error with
 * suggested values.
 */
package net.dordelix.ic.services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.RegistroReglaValidacion;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.exceptions.ValidadorException;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionActivacion;
import net.dordelix.ic.model.ErrorValidacionActivacionRegla;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;
import net.dordelix.ic.model.ValorParametro;
import net.dordelix.ic.util.CondicionalesUtil;
import net.dordelix.ic.util.VectorIdentificador;
import net.dordelix.ic.validador.TablaReglaValidacion;

public class ValidadorActivosServiceImpl extends AbstractService implements
		ValidadorActivosService {

	/**
	 * Shared instance, created lazily by getInstance; reset reloads the maps of this same instance
	 * instead of replacing it.
	 */
	protected static ValidadorActivosService instance = null;

	/**
	 * Field label to Campo, filled by init; every lookup here is by label, and a label with no
	 * entry yields null.
	 */
	private Map<String, Campo> mapCampos;
	/**
	 * Rule tables indexed by a VectorIdentificador of two Campo; a pair with no entry has no rule,
	 * so its combination is never reported.
	 */
	private Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas;
	/**
	 * Outer key is a record name such as "REGISTRO_TIPO_1", "REGISTRO_TIPO_2" or
	 * "PREREGISTRO_ACTIVOS"; inner key is a field label; the result says where a field sits in
	 * that record, loaded for the "ACTIVOS" file.
	 */
	private Map<String, Map<String, CampoEnRegistro>> mapCamposEnRegistro;

	/**
	 * Both constructors finish by calling init, so the maps are loaded before getInstance hands
	 * the object out.
	 */
	private ValidadorActivosServiceImpl(Map<?, ?> properties) {
		super(properties);
		init();
	}

	private ValidadorActivosServiceImpl() {
		init();
	}

	/**
	 * Loads all three shared maps from the DAOs and the inherited table loader; the constructors
	 * and reset call it, replacing any maps loaded before.
	 */
	private void init() {
		mapCampos = this.camposDAO.getMapCampos();
		mapTablas = this.getTablasReglasValidacion();
		mapCamposEnRegistro = this.campoEnRegistroDAO
				.getMapCamposPorArchivo("ACTIVOS");
	}

	public void reset() {
		init();
	}

	/**
	 * Synchronized so that concurrent first calls create one instance; whether properties is set
	 * is checked only on that first call, and later changes to it have no effect on the existing
	 * instance.
	 */
	public static synchronized ValidadorActivosService getInstance() {
		if (instance == null) {
			if (properties != null)
				instance = new ValidadorActivosServiceImpl(properties);
			else
				instance = new ValidadorActivosServiceImpl();
		}
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarCoherenciaDeRegistroTipo2EnArchivoActivos(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, boolean)
	 */
	@Override
	@Deprecated
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(
			String naturalezaAportante, String claseAportante,
			String tipoPersona, String lineaTipo1, String lineaTipo2,
			boolean llevarACaboValidacionTipoDeDatos)
			throws ValidadorException {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarCoherenciaDeRegistroTipo2EnArchivoActivos(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	@Deprecated
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(
			String naturalezaAportante, String claseAportante,
			String tipoPersona, String lineaTipo1, String lineaTipo2)
			throws ValidadorException {
		return this.validarCoherenciaDeRegistroTipo2EnArchivoActivos(
				naturalezaAportante, claseAportante, tipoPersona, lineaTipo1,
				lineaTipo2, true);
	}

	@Override
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(
			String tipoAportante, String tipoNaturalezaAportante,
			String tipoClaseAportante, String tipoPersona,
			String tipoCotizante, String tipoPlanilla,
			boolean llevarACaboValidacionTipoDeDatos)
			throws ValidadorException {
		// Uses the current moment as the validation date.
		return this.validarCoherenciaDeRegistroTipo2EnArchivoActivos(
				tipoAportante, tipoNaturalezaAportante, tipoClaseAportante,
				tipoPersona, tipoCotizante, tipoPlanilla,
				llevarACaboValidacionTipoDeDatos, new Date());
	}

	@Override
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(
			String tipoAportante, String tipoNaturalezaAportante,
			String tipoClaseAportante, String tipoPersona,
			String tipoCotizante, String tipoPlanilla,
			boolean llevarACaboValidacionTipoDeDatos, Date date)
			throws ValidadorException {
		// Reloads the tables if the field is null, so this entry point never passes a null map
		// down.
		if (mapTablas == null)
			mapTablas = this.getTablasReglasValidacion();
		return this.validarCoherenciaRegistroTipo2ArchivoActivos(mapTablas,
				tipoAportante, tipoNaturalezaAportante, tipoClaseAportante,
				tipoPersona, tipoCotizante, tipoPlanilla,
				llevarACaboValidacionTipoDeDatos, date);
	}

	/**
	 * Reloads only the rule tables; mapCampos and mapCamposEnRegistro keep their current contents.
	 */
	public void cargarTablasReglasValidacion() {
		mapTablas = this.getTablasReglasValidacion();
	}

	private Collection<ErrorValidacion> validarCoherenciaRegistroTipo2ArchivoActivos(
			Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas,
			String tipoAportante, String tipoNaturalezaAportante,
			String tipoClaseAportante, String tipoPersona,
			String tipoCotizante, String tipoPlanilla,
			boolean llevarACaboValidacionTipoDeDatos)
			throws ValidadorException {
		// Same check dated now; the batch method calls this overload once per row.
		return validarCoherenciaRegistroTipo2ArchivoActivos(mapTablas,
				tipoAportante, tipoNaturalezaAportante, tipoClaseAportante,
				tipoPersona, tipoCotizante, tipoPlanilla,
				llevarACaboValidacionTipoDeDatos, new Date());
	}

	/**
	 * Resolves the six codes. When llevarACaboValidacionTipoDeDatos is set, any code that does not
	 * resolve becomes an ErrorValidacionCampo and no pair is checked. Otherwise tipo cotizante is
	 * checked against tipo aportante, tipo planilla and clase aportante, and naturaleza and tipo
	 * persona are only resolved. With the flag off, an unresolved code gives a null ValorCampo,
	 * and the null guards make its pair check be skipped instead of reported.
	 */
	private Collection<ErrorValidacion> validarCoherenciaRegistroTipo2ArchivoActivos(
			Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas,
			String tipoAportante, String tipoNaturalezaAportante,
			String tipoClaseAportante, String tipoPersona,
			String tipoCotizante, String tipoPlanilla,
			boolean llevarACaboValidacionTipoDeDatos, Date fecha)
			throws ValidadorException {
		Collection<ErrorValidacion> errores = new ArrayList<ErrorValidacion>();
		Map<Campo, ValorParametro> mapCampoValorRaw = new HashMap<Campo, ValorParametro>();

		Campo cTipoAportante, cTipoNaturaleza, cClaseAportante, cTipoPersona, cTipoCotizante, cTipoPlanilla;
		// These labels must exist in mapCampos; a missing one leaves a null Campo and the calls
		// below throw NullPointerException.
		cTipoAportante = mapCampos.get("TIPO_APORTANTE");
		cTipoNaturaleza = mapCampos.get("NATURALEZA_APORTANTE");
		cClaseAportante = mapCampos.get("CLASE_APORTANTE");
		cTipoPersona = mapCampos.get("TIPO_PERSONA");
		cTipoCotizante = mapCampos.get("TIPO_COTIZANTE");
		cTipoPlanilla = mapCampos.get("TIPO_PLANILLA");

		ValorCampo valorTipoAportante, valorTipoNaturaleza, valorClaseAportante, valorTipoPersona, valorTipoCotizante,
				valorTipoPlanilla;
		valorTipoAportante = cTipoAportante.getValorCampoPorValor(tipoAportante);
		valorTipoNaturaleza = cTipoNaturaleza.getValorCampoPorValor(tipoNaturalezaAportante);
		valorClaseAportante = cClaseAportante.getValorCampoPorValor(tipoClaseAportante);
		valorTipoPersona = cTipoPersona.getValorCampoPorValor(tipoPersona);
		valorTipoCotizante = cTipoCotizante.getValorCampoPorValor(tipoCotizante);
		valorTipoPlanilla = cTipoPlanilla.getValorCampoPorValor(tipoPlanilla);

		// HashMap keyed by Campo, so field errors come out in hash order rather than in parameter
		// order.
		mapCampoValorRaw.put(cTipoAportante, new ValorParametro(valorTipoAportante, tipoAportante));
		mapCampoValorRaw.put(cTipoNaturaleza, new ValorParametro(valorTipoNaturaleza, tipoNaturalezaAportante));
		mapCampoValorRaw.put(cClaseAportante, new ValorParametro(valorClaseAportante, tipoClaseAportante));
		mapCampoValorRaw.put(cTipoPersona, new ValorParametro(valorTipoPersona, tipoPersona));
		mapCampoValorRaw.put(cTipoCotizante, new ValorParametro(valorTipoCotizante, tipoCotizante));
		mapCampoValorRaw.put(cTipoPlanilla, new ValorParametro(valorTipoPlanilla, tipoPlanilla));

		if (llevarACaboValidacionTipoDeDatos) {
			for (Map.Entry<Campo, ValorParametro> entry : mapCampoValorRaw
				.entrySet()) {
				Campo campo = entry.getKey();
				ValorParametro param = entry.getValue();
				if (param.getValorCampo() == null) {
					errores.add(new ErrorValidacionCampo(campo, param
						.getValor()));
				}
			}
		}

		// With the flag off nothing has been added yet, so this block always runs; each of the
		// three pair checks below is independent and can add its own error.
		if (errores.isEmpty()) {
			TablaReglaValidacion tabla;
			RegistroReglaValidacion registro;
			// Cotizante versus aportante. When esPosible is false at fecha, a rule record found
			// for the pair is reported as an ErrorValidacionActivacionRegla. With no record, an
			// ErrorValidacionCoherencia is built that places the cotizante in REGISTRO_TIPO_2 and
			// the aportante in REGISTRO_TIPO_1. It suggests aportante values that fit the
			// cotizante.
			tabla = mapTablas.get(new VectorIdentificador<Campo>(
					cTipoCotizante, cTipoAportante));
			if (tabla != null && valorTipoCotizante != null && valorTipoAportante != null
				&& !tabla.esPosible(valorTipoCotizante, valorTipoAportante, fecha)) {
				registro = tabla.getRegistroReglaValidacion(valorTipoCotizante,
					valorTipoAportante);
				if (registro == null) {
					CampoEnRegistro cTipoCotizanteEnTipo2, cTipoAportanteEnTipo1;
					// Assumes mapCamposEnRegistro holds both record names; a missing record name
					// would throw NullPointerException on the chained get.
					cTipoCotizanteEnTipo2 = mapCamposEnRegistro.get(
						"REGISTRO_TIPO_2").get(
						valorTipoCotizante.getCampo().getEtiqueta());
					cTipoAportanteEnTipo1 = mapCamposEnRegistro.get(
						"REGISTRO_TIPO_1").get(
						valorTipoAportante.getCampo().getEtiqueta());
					errores.add(new ErrorValidacionCoherencia(
							valorTipoCotizante, valorTipoAportante,
							cTipoCotizanteEnTipo2, cTipoAportanteEnTipo1,
							tabla.getSugerencias(valorTipoCotizante,
								cTipoAportante)));
				} else {
					errores.add(new ErrorValidacionActivacionRegla(registro,
							fecha));
				}
			}
			// Cotizante versus planilla, same pattern; the planilla position is taken from
			// REGISTRO_TIPO_1.
			tabla = mapTablas.get(new VectorIdentificador<Campo>(
					cTipoCotizante, cTipoPlanilla));
			if (tabla != null && valorTipoCotizante != null && valorTipoPlanilla != null
				&& !tabla.esPosible(valorTipoCotizante, valorTipoPlanilla, fecha)) {
				registro = tabla.getRegistroReglaValidacion(valorTipoCotizante,
					valorTipoPlanilla);
				if (registro == null) {
					CampoEnRegistro cTipoCotizanteEnTipo2, cTipoPlanillaEnTipo1;
					cTipoCotizanteEnTipo2 = mapCamposEnRegistro.get(
						"REGISTRO_TIPO_2").get(
						valorTipoCotizante.getCampo().getEtiqueta());
					cTipoPlanillaEnTipo1 = mapCamposEnRegistro.get(
						"REGISTRO_TIPO_1").get(
						valorTipoPlanilla.getCampo().getEtiqueta());
					errores.add(new ErrorValidacionCoherencia(
							valorTipoCotizante, valorTipoPlanilla,
							cTipoCotizanteEnTipo2, cTipoPlanillaEnTipo1,
							tabla.getSugerencias(valorTipoCotizante,
								cTipoPlanilla)));
				} else {
					errores.add(new ErrorValidacionActivacionRegla(registro,
							fecha));
				}
			}
			// Cotizante versus clase aportante, same pattern, but the clase position comes from
			// PREREGISTRO_ACTIVOS instead of a type-1 record.
			tabla = mapTablas.get(new VectorIdentificador<Campo>(
					cTipoCotizante, cClaseAportante));
			if (tabla != null && valorTipoCotizante != null && valorClaseAportante != null
				&& !tabla.esPosible(valorTipoCotizante, valorClaseAportante, fecha)) {
				registro = tabla.getRegistroReglaValidacion(valorTipoCotizante,
					valorClaseAportante);
				if (registro == null) {
					CampoEnRegistro cTipoCotizanteEnTipo2, cClaseAportanteEnPre;
					cTipoCotizanteEnTipo2 = mapCamposEnRegistro.get(
						"REGISTRO_TIPO_2").get(
						valorTipoCotizante.getCampo().getEtiqueta());
					cClaseAportanteEnPre = mapCamposEnRegistro.get(
						"PREREGISTRO_ACTIVOS").get(
						valorClaseAportante.getCampo().getEtiqueta());
					errores.add(new ErrorValidacionCoherencia(
							valorTipoCotizante, valorClaseAportante,
							cTipoCotizanteEnTipo2, cClaseAportanteEnPre,
							tabla.getSugerencias(valorTipoCotizante,
								cClaseAportante)));
				} else {
					errores.add(new ErrorValidacionActivacionRegla(registro,
							fecha));
				}
			}
		}
		return errores;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarCoherenciaRegistroTipo1ArchivoActivos(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public Collection<ErrorValidacion> validarCoherenciaRegistroTipo1ArchivoActivos(
			String tipoAportante, String naturalezaAportante,
			String claseAportante, String tipoPersona, String tipoPlanilla)
			throws ValidadorException {
		return validarCoherenciaRegistroTipo1ArchivoActivos(tipoAportante,
			naturalezaAportante, claseAportante, tipoPersona, tipoPlanilla,
			new Date());
	}

	/**
	 * Unlike the type-2 check, this always reports unresolved codes and stops there. Otherwise it
	 * tests every pair of the five values against any table that exists. Error positions come from
	 * each Campo's own getCampoEnRegistro rather than from mapCamposEnRegistro.
	 */
	@Override
	public Collection<ErrorValidacion> validarCoherenciaRegistroTipo1ArchivoActivos(
			String tipoAportante, String naturalezaAportante,
			String claseAportante, String tipoPersona, String tipoPlanilla,
			Date fecha) throws ValidadorException {
		Collection<ErrorValidacion> errores = new ArrayList<ErrorValidacion>();
		Map<Campo, ValorParametro> mapCampoValorRaw = new HashMap<Campo, ValorParametro>();
		// Reloads the tables if they were cleared, as in the type-2 entry point.
		if (mapTablas == null)
			mapTablas = this.getTablasReglasValidacion();

		TablaReglaValidacion tabla;
		RegistroReglaValidacion registro;
		Campo cTipoAportante, cTipoNaturaleza, cClaseAportante, cTipoPersona, cTipoPlanilla;
		cTipoAportante = mapCampos.get("TIPO_APORTANTE");
		cTipoNaturaleza = mapCampos.get("NATURALEZA_APORTANTE");
		cClaseAportante = mapCampos.get("CLASE_APORTANTE");
		cTipoPersona = mapCampos.get("TIPO_PERSONA");
		cTipoPlanilla = mapCampos.get("TIPO_PLANILLA");
		ValorCampo valorTipoAportante, valorTipoNaturaleza, valorClaseAportante, valorTipoPersona, valorTipoPlanilla;
		valorTipoAportante = cTipoAportante.getValorCampoPorValor(tipoAportante);
		valorTipoNaturaleza = cTipoNaturaleza.getValorCampoPorValor(naturalezaAportante);
		valorClaseAportante = cClaseAportante.getValorCampoPorValor(claseAportante);
		valorTipoPersona = cTipoPersona.getValorCampoPorValor(tipoPersona);
		valorTipoPlanilla = cTipoPlanilla.getValorCampoPorValor(tipoPlanilla);
		mapCampoValorRaw.put(cTipoAportante, new ValorParametro(valorTipoAportante, tipoAportante));
		mapCampoValorRaw.put(cTipoNaturaleza, new ValorParametro(valorTipoNaturaleza, naturalezaAportante));
		mapCampoValorRaw.put(cClaseAportante, new ValorParametro(valorClaseAportante, claseAportante));
		mapCampoValorRaw.put(cTipoPersona, new ValorParametro(valorTipoPersona, tipoPersona));
		mapCampoValorRaw.put(cTipoPlanilla, new ValorParametro(valorTipoPlanilla, tipoPlanilla));
		for (Map.Entry<Campo, ValorParametro> entry : mapCampoValorRaw.entrySet()) {
			if (entry.getValue().getValorCampo() == null) {
				errores.add(new ErrorValidacionCampo(entry.getKey(), entry.getValue().getValor()));
			}
		}
		// Returning early guarantees all five ValorCampo are non-null in the pair loop, which is
		// why it has no null guards.
		if (!errores.isEmpty()) {
			return errores;
		}

		// The list order fixes which field is first in each lookup key: i=0 (aportante) is paired
		// with naturaleza, clase, persona and planilla, and the last pair is persona with
		// planilla, 5·4/2 = 10 lookups in all.
		ArrayList<ValorCampo> valores = new ArrayList<ValorCampo>(Arrays.asList(
				valorTipoAportante,
				valorTipoNaturaleza,
				valorClaseAportante,
				valorTipoPersona,
				valorTipoPlanilla));
		int n = valores.size();
		for (int i = 0; i < n; i++) {
			ValorCampo valorCampoI = valores.get(i);
			for (int j = i + 1; j < n; j++) {
				ValorCampo valorCampoJ = valores.get(j);
				tabla = mapTablas.get(new VectorIdentificador<Campo>(valorCampoI
					.getCampo(), valorCampoJ.getCampo()));
				// Each failing pair is reported on its own, so one bad value can produce several
				// errors.
				if (tabla != null && !tabla.esPosible(valorCampoI, valorCampoJ, fecha)) {
					registro = tabla.getRegistroReglaValidacion(valorCampoI,
						valorCampoJ);
					if (registro == null) {
						errores.add(new ErrorValidacionCoherencia(valorCampoI,
								valorCampoJ, valorCampoI.getCampo()
										.getCampoEnRegistro(), valorCampoJ
										.getCampo().getCampoEnRegistro(),
								tabla.getSugerencias(valorCampoI, valorCampoJ
										.getCampo())));
					} else {
						errores.add(new ErrorValidacionActivacionRegla(registro,
								fecha));
					}
				}
			}
		}
		return errores;
	}

	/**
	 * Builds a fresh list on each call by asking the DAO for each label, in a fixed order; it
	 * overrides the base-class hook that supplies the fields this service works with.
	 */
	@Override
	protected List<Campo> getListaCampos() {
		Campo cTipoPlanilla = this.camposDAO.getCampoByEtiqueta("TIPO_PLANILLA");
		Campo cTipoAportante = this.camposDAO.getCampoByEtiqueta("TIPO_APORTANTE");
		Campo cClaseAportante = this.camposDAO.getCampoByEtiqueta("CLASE_APORTANTE");
		Campo cTipoNaturaleza = this.camposDAO.getCampoByEtiqueta("NATURALEZA_APORTANTE");
		Campo cTipoPersona = this.camposDAO.getCampoByEtiqueta("TIPO_PERSONA");
		Campo cTipoCotizante = this.camposDAO.getCampoByEtiqueta("TIPO_COTIZANTE");
		Campo cSubtipoCotizante = this.camposDAO.getCampoByEtiqueta("SUBTIPO_COTIZANTE");
		Campo cResidenteExterior = this.camposDAO.getCampoByEtiqueta("RESIDENTE_EXTERIOR");
		Campo cExoneradoCREE = this.camposDAO.getCampoByEtiqueta("EXONERADO_CREE");
		Campo cExtranjeroNOPension = this.camposDAO.getCampoByEtiqueta("EXTRANJERO_NO_PENSION");
		Campo cTipoPlanillaPen = this.camposDAO.getCampoByEtiqueta("TIPO_PLANILLA");
		Campo cTipoPensionado = this.camposDAO.getCampoByEtiqueta("TIPO_PENSIONADO");
		Campo cTipoAportantePensionado = this.camposDAO.getCampoByEtiqueta("TIPO_APORTANTE_PENSIONADO");
		Campo cTipoPension = this.camposDAO.getCampoByEtiqueta("TIPO_PENSION");
		Campo cNaturaleza = this.camposDAO.getCampoByEtiqueta("NATURALEZA_APORTANTE");
		List<Campo> campos = new ArrayList<Campo>(Arrays.asList(
				cTipoPlanilla,
				cTipoAportante,
				cClaseAportante,
				cTipoNaturaleza,
				cTipoPersona,
				cTipoCotizante,
				cSubtipoCotizante,
				cResidenteExterior,
				cExoneradoCREE,
				cExtranjeroNOPension,
				cTipoPlanillaPen,
				cTipoPensionado,
				cTipoAportantePensionado,
				cTipoPension,
				cNaturaleza));
		return campos;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarCoherenciaDeRegistroTipo2EnArchivoActivos(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoActivos(
			String tipoAportante, String tipoNaturalezaAportante,
			String tipoClaseAportante, String tipoPersona,
			String tipoCotizante, String tipoPlanilla)
			throws ValidadorException {
		// Defaults the type check to off, so unknown codes are not reported here and only skip the
		// pair checks that involve them.
		return validarCoherenciaDeRegistroTipo2EnArchivoActivos(tipoAportante,
			tipoNaturalezaAportante, tipoClaseAportante, tipoPersona,
			tipoCotizante, tipoPlanilla, false);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(java.util.List)
	 */
	@Override
	public Map<Integer, Collection<ErrorValidacion>> validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(
			List<String[]> registros) throws ValidadorException {
		// Batch form with the type check off by default.
		return this.validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(
				registros, false);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(java.util.List,
	 * boolean)
	 */
	@Override
	public Map<Integer, Collection<ErrorValidacion>> validarCoherenciaDeRegistrosTipo2EnArchivoDeActivos(
			List<String[]> registros, boolean llevarACaboValidacionTipoDeDatos)
			throws ValidadorException {
		// TreeMap keeps the result sorted by zero-based row position. Only rows that produced
		// errors get an entry: for three rows where only the second fails, the result is {1=[…]}.
		Map<Integer, Collection<ErrorValidacion>> errores = new TreeMap<Integer, Collection<ErrorValidacion>>();

		int index = 0;
		for (String[] registro : registros) {
			String tipoAportante, tipoNaturalezaAportante, tipoClaseAportante, tipoPersona, tipoCotizante, tipoPlanilla;
			// Recogida de datos desde el arreglo enviado por parámetro
			tipoAportante = registro[0];
			tipoNaturalezaAportante = registro[1];
			tipoClaseAportante = registro[2];
			tipoPersona = registro[3];
			tipoCotizante = registro[4];
			tipoPlanilla = registro[5];
			// Uses the mapTablas field directly and dates each row with its own current moment.
			Collection<ErrorValidacion> colErrores = validarCoherenciaRegistroTipo2ArchivoActivos(
					mapTablas, tipoAportante, tipoNaturalezaAportante,
					tipoClaseAportante, tipoPersona, tipoCotizante,
					tipoPlanilla, llevarACaboValidacionTipoDeDatos);
			if (!colErrores.isEmpty())
				errores.put(index, colErrores);
			index++;
		}
		return errores;
	}

	/*
	 * (non-Javadoc)
	 * @see net.dordelix.ic.services.ValidadorActivosService#
	 * getNombreCampos()
	 */
	@Override
	public Collection<String> getNombreCampos() {
		// Reads the field list from the DAO on each call rather than from the cached mapCampos, so
		// the labels follow the store even before reset.
		ArrayList<String> list = new ArrayList<String>();
		List<Campo> campos = this.camposDAO.getCampos();
		for (Campo campo : campos) {
			list.add(campo.getEtiqueta());
		}
		return list;
	}

	@Override
	public List<ErrorValidacion> validarCoherencia(String strCampo1,
			String strValor1, String strCampo2, String strValor2) {
		return validarCoherencia(strCampo1, strValor1, strCampo2, strValor2,
			new Date());
	}

	/**
	 * Null arguments and unknown labels raise IllegalArgumentException. Unknown codes and codes
	 * not in force at fecha are added as errors, and only when both values pass is the pair looked
	 * up with key order (campo1, campo2).
	 */
	@Override
	public List<ErrorValidacion> validarCoherencia(String strCampo1,
			String strValor1, String strCampo2, String strValor2, Date fecha) {
		if (CondicionalesUtil.esAlgunoNull(strCampo1, strValor1, strCampo2,
			strValor2, fecha))
			throw new IllegalArgumentException("Parámetros no deben ser null");
		List<ErrorValidacion> errores;
		errores = new ArrayList<ErrorValidacion>();

		Campo campo1, campo2;
		campo1 = mapCampos.get(strCampo1);
		campo2 = mapCampos.get(strCampo2);
		if (CondicionalesUtil.esAlgunoNull(campo1, campo2)) {
			throw new IllegalArgumentException(
					"Etiqueta de campos no encontradas en la base de datos: "
						+ strCampo1
						+ ", "
						+ strCampo2);
		}

		ValorCampo valor1, valor2;
		valor1 = campo1.getValorCampoPorValor(strValor1);
		valor2 = campo2.getValorCampoPorValor(strValor2);

		// The two values are checked separately so that both problems can be reported in one call.
		if (valor1 == null) {
			errores.add(new ErrorValidacionCampo(campo1, strValor1));
		} else if (!valor1.aplica(fecha)) {
			errores.add(new ErrorValidacionActivacion(valor1, fecha));
		}

		if (valor2 == null) {
			errores.add(new ErrorValidacionCampo(campo2, strValor2));
		} else if (!valor2.aplica(fecha)) {
			errores.add(new ErrorValidacionActivacion(valor2, fecha));
		}

		if (errores.isEmpty()) {
			TablaReglaValidacion tabla;
			RegistroReglaValidacion registro;
			tabla = obtenerTablaReglaValidacion(campo1, campo2);
			// Same outcome split as the record checks: an existing rule record means an activation
			// error, otherwise a coherence error with campo2 values suggested for valor1.
			if (tabla != null && !tabla.esPosible(valor1, valor2, fecha)) {
				registro = tabla.getRegistroReglaValidacion(valor1, valor2);
				if (registro == null) {
					errores.add(new ErrorValidacionCoherencia(valor1, valor2,
							campo1.getCampoEnRegistro(), campo2
									.getCampoEnRegistro(), tabla
									.getSugerencias(valor1, campo2)));
				} else {
					errores.add(new ErrorValidacionActivacionRegla(registro, fecha));
				}
			}
		}
		return errores;
	}

	/**
	 * args alternate label and value, e.g. ("TIPO_APORTANTE", a, "TIPO_PLANILLA", p) gives n=4 and
	 * two pairs to check against strCampo1; an empty or odd-length args throws
	 * IllegalArgumentException.
	 */
	public List<ErrorValidacion> validarCoherenciaUnTipoVsNTipos(
			String strCampo1, String strValor1, String... args) {
		if (CondicionalesUtil.esAlgunoNull(strCampo1, strValor1, args))
			throw new NullPointerException();
		int n = args.length;
		if (n == 0 || n % 2 != 0)
			throw new IllegalArgumentException();

		Campo campo = mapCampos.get(strCampo1);
		List<ErrorValidacion> errores;
		errores = new ArrayList<ErrorValidacion>();
		if (campo == null) {
			throw new IllegalArgumentException("Etiqueta: " + strCampo1
				+ " no corresponde con ningún campo válido");
		}

		ValorCampo valor;
		valor = campo.getValorCampoPorValor(strValor1);
		// An unknown first value is recorded but processing continues, so the errors for the other
		// fields are still gathered; its pair checks are then skipped by the valor != null guard.
		if (valor == null) {
			errores.add(new ErrorValidacionCampo(campo, strValor1));
		}

		ArrayList<ValorCampo> valores;
		valores = new ArrayList<ValorCampo>();
		for (int i = 0; i < n; i += 2) {
			String strCampoI, strValorI;
			strCampoI = args[i];
			strValorI = args[i + 1];
			Campo c = mapCampos.get(strCampoI);
			// An unknown label aborts the whole call, discarding any errors gathered so far.
			if (c == null) {
				throw new IllegalArgumentException("Etiqueta: " + strCampoI
					+ " no corresponde con ningún campo válido");
			}
			ValorCampo v = c.getValorCampoPorValor(strValorI);
			if (v == null) {
				errores.add(new ErrorValidacionCampo(c, strValorI));
			}
			else
				valores.add(v);
		}

		TablaReglaValidacion tabla;
		// Only the resolved values reach this loop. The check uses esPosible without a date and
		// does not look for rule records. Each failure carries no record positions and an empty
		// suggestion list.
		for (ValorCampo valorI : valores) {
			tabla = mapTablas.get(new VectorIdentificador<Campo>(campo,
				valorI.getCampo()));
			if (valor != null && tabla != null && !tabla.esPosible(valor, valorI)) {
				errores.add(new ErrorValidacionCoherencia(valor, valorI, null, null,
						new ArrayList<ValorCampo>()));
			}
		}
		return errores;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.dordelix.ic.services.ValidadorActivosService#
	 * validarDatosAportante(java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public Collection<ErrorValidacion> validarDatosAportante(
			String tipoAportante, String tipoPersona, String naturaleza,
			String clase) {
		// Checks four fixed fields: any label missing from mapCampos throws, and unknown codes are
		// gathered as errors. The pair checks run only when every code resolved, so valores holds
		// no nulls there.
		Collection<ErrorValidacion> errors;
		errors = new ArrayList<ErrorValidacion>();
		String[] labels = { "TIPO_APORTANTE",
			"TIPO_PERSONA",
			"NATURALEZA_APORTANTE",
			"CLASE_APORTANTE" };
		String[] values = { tipoAportante, tipoPersona, naturaleza, clase };
		ValorCampo[] valores = new ValorCampo[labels.length];

		for (int i = 0; i < labels.length; i++) {
			String label, strValor;
			label = labels[i];
			strValor = values[i];
			Campo campo = mapCampos.get(label);
			if (campo == null)
				throw new IllegalArgumentException("No existe campo con etiqueta: " + label
					+ ".");
			ValorCampo valor = campo.getValorCampoPorValor(strValor);
			if (valor == null) {
				errors.add(new ErrorValidacionCampo(campo, strValor));
			}
			valores[i] = valor;
		}

		if (errors.isEmpty()) {
			// With four labels there are six pairs, and the labels array order decides the key
			// order. Positions come from PREREGISTRO_ACTIVOS, and a failure is always a coherence
			// error with suggestions, with no rule-record lookup.
			for (int i = 0; i < labels.length; i++) {
				ValorCampo vlr1 = valores[i];
				for (int j = i + 1; j < labels.length; j++) {
					ValorCampo vlr2 = valores[j];
					TablaReglaValidacion tabla = this.mapTablas
							.get(new VectorIdentificador<Campo>(vlr1.getCampo(),
									vlr2.getCampo()));
					if (tabla != null && !tabla.esPosible(vlr1, vlr2)) {
						CampoEnRegistro campo1 = this.mapCamposEnRegistro.get(
							"PREREGISTRO_ACTIVOS").get(
							vlr1.getCampo().getEtiqueta());
						CampoEnRegistro campo2 = this.mapCamposEnRegistro.get(
							"PREREGISTRO_ACTIVOS").get(
							vlr2.getCampo().getEtiqueta());
						errors.add(new ErrorValidacionCoherencia(vlr1, vlr2,
								campo1, campo2, tabla.getSugerencias(vlr1, vlr2
										.getCampo())));
					}
				}
			}
		}
		return errors;
	}

	/**
	 * Obtiene la tabla de Reglas de validación asociada a la pareja de
	 * campos recibidas como argumento.
	 * <p>
	 * @param campo1 Campo contenido en la key
	 * @param campo2 Campo contenido en la key
	 * @return Tabla de acuerdo al par ordenado ({@code campo1, campo2})
	 * o {@code null} si la combinación no existe.
	 */
	private TablaReglaValidacion obtenerTablaReglaValidacion(Campo campo1,
			Campo campo2) {
		TablaReglaValidacion tabla;
		tabla = mapTablas.get(new VectorIdentificador<Campo>(campo1, campo2));
		return tabla;
	}

	@Override
	public List<ValorCampo> obtenerValoresPosibles(String strCampo1,
			String strValor1, String strCampo2) throws ValidadorException {
		return this.obtenerValoresPosibles(strCampo1, strValor1, strCampo2,
			new Date());
	}

	@Override
	public List<ValorCampo> obtenerValoresPosibles(String strCampo1,
			String strValor1, String strCampo2, Date fecha)
			throws ValidadorException {
		// Unknown labels, an unknown first value or a first value not in force at fecha raise
		// ValidadorException. If no table exists for the pair, the result is an empty list.
		Campo campo1, campo2;
		campo1 = mapCampos.get(strCampo1);
		if (campo1 == null)
			throw new ValidadorException(String.format(
				"Campo con etiqueta %s no encontrado", strCampo1));
		ValorCampo valor1 = campo1.getValorCampoPorValor(strValor1);
		if (valor1 == null)
			throw new ValidadorException(String.format(
				"Valor '%s' no es una opcion para campo %s.", strValor1,
				campo1.getDescripcion()));
		if (!valor1.aplica(fecha))
			throw new ValidadorException(
					new ErrorValidacionActivacion(valor1, fecha).getMensaje());

		// Year and month are taken by formatting fecha as yyyy-MM-dd in the default time zone and
		// splitting it, e.g. 2017-03-15 gives anio 2017 and mes 3.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// Formato de fecha.
		String fechaPeriodo = sdf.format(fecha); // Convertida la fecha a String
		String[] elementosFecha = fechaPeriodo.split("-");
		int anio = Integer.parseInt(elementosFecha[0]);
		int mes = Integer.parseInt(elementosFecha[1]);
		campo2 = mapCampos.get(strCampo2);
		if (campo2 == null)
			throw new ValidadorException(String.format(
				"Campo con etiqueta %s no encontrado", strCampo2));

		TablaReglaValidacion tabla;
		tabla = mapTablas.get(new VectorIdentificador<Campo>(campo1, campo2));
		List<ValorCampo> list;
		list = new ArrayList<ValorCampo>();
		if (tabla != null) {
			// Suggested campo2 values that fit valor1 at fecha, as chosen by the table.
			list = tabla.getSugerencias(valor1, campo2, fecha);
			// Desde marzo de 2017 se excluyen los subtipos 11 y 12
			if (strCampo2.contains("SUBTIPO_COTIZANTE") && strValor1.contains("03")){
				// Both tests are substring checks on strCampo2 and strValor1. For fecha
				// 2017-03-01, mes 3 > 2 so subtypes 11 and 12 are dropped into a new list; for
				// 2017-02-28 the table's list is returned unchanged.
				if (anio > 2017 || ((anio == 2017) && (mes > 2))){
					List<ValorCampo> list2;
					list2 = new ArrayList<ValorCampo>();
					for (ValorCampo subtipoIndependientes : list) {
						if(!subtipoIndependientes.getValor().equals("11") && !subtipoIndependientes.getValor().equals("12"))
							list2.add(subtipoIndependientes);
					}	
					return list2;
				}			
			}
		}
		return list;
	}

	/**
	 * Every label and value is checked before any suggestions are computed, so a bad entry fails
	 * fast. Each (strCampo[i], strValor[i]) then gives its own campo3 candidates, and only values
	 * common to all of them are returned. With empty arrays the result is an empty list.
	 */
	@Override
	public List<ValorCampo> obtenerValoresPosibles(String[] strCampo,
			String[] strValor, String strCampo3, Date fecha)
			throws ValidadorException {

		if (strCampo.length != strValor.length)
			throw new ValidadorException(
					"Los valores y los campos deben tener la misma longitud");
		for (String strCampo1 : strCampo) {
			Campo campo1 = mapCampos.get(strCampo1);
			if (campo1 == null)
				throw new ValidadorException(String.format(
					"Campo con etiqueta %s no encontrado", strCampo1));
		}
		// This pre-check covers existence only; the per-field overload below also rejects values
		// not in force at fecha.
		for (int i = 0; i < strCampo.length; i++) {
			String strCampo1, strValor1;
			strCampo1 = strCampo[i];
			strValor1 = strValor[i];
			Campo campo1 = mapCampos.get(strCampo1);
			ValorCampo valor1 = campo1.getValorCampoPorValor(strValor1);
			if (valor1 == null)
				throw new ValidadorException(String.format(
					"Valor '%s' no es una opcion para campo %s.", strValor1,
					campo1.getDescripcion()));
		}
		Campo campo3 = mapCampos.get(strCampo3);
		if (campo3 == null)
			throw new ValidadorException(String.format(
				"Campo con etiqueta %s no encontrado", strCampo3));

		List<List<ValorCampo>> posiblesvalores;
		posiblesvalores = new ArrayList<List<ValorCampo>>();
		for (int i = 0; i < strCampo.length; i++) {
			posiblesvalores.add(obtenerValoresPosibles(strCampo[i], strValor[i],
					strCampo3, fecha));
		}
		return cruzarValores(posiblesvalores);
	}

	/**
	 * Same as the dated form, except that each per-field call uses its own current moment.
	 */
	@Override
	public List<ValorCampo> obtenerValoresPosibles(String[] strCampo,
			String[] strValor, String strCampo3) throws ValidadorException {

		if (strCampo.length != strValor.length)
			throw new ValidadorException(
					"Los valores y los campos deben tener la misma longitud");
		for (String strCampo1 : strCampo) {
			Campo campo1 = mapCampos.get(strCampo1);
			if (campo1 == null)
				throw new ValidadorException(String.format(
					"Campo con etiqueta %s no encontrado", strCampo1));
		}
		for (int i = 0; i < strCampo.length; i++) {
			String strCampo1, strValor1;
			strCampo1 = strCampo[i];
			strValor1 = strValor[i];
			Campo campo1 = mapCampos.get(strCampo1);
			ValorCampo valor1 = campo1.getValorCampoPorValor(strValor1);
			if (valor1 == null)
				throw new ValidadorException(String.format(
					"Valor '%s' no es una opcion para campo %s.", strValor1,
					campo1.getDescripcion()));
		}
		Campo campo3 = mapCampos.get(strCampo3);
		if (campo3 == null)
			throw new ValidadorException(String.format(
				"Campo con etiqueta %s no encontrado", strCampo3));

		List<List<ValorCampo>> posiblesvalores;
		posiblesvalores = new ArrayList<List<ValorCampo>>();
		for (int i = 0; i < strCampo.length; i++) {
			posiblesvalores.add(obtenerValoresPosibles(strCampo[i], strValor[i],
					strCampo3));
		}
		return cruzarValores(posiblesvalores);
	}

	/**
	 * Cruza los valores posibles de distintas combinaciones a fin de obtener
	 * el cruce de las mismas.
	 * @param posiblesvalores Valores posibles de cada par de lineas que serán cruzados
	 * @return Elementos que existen en todas las lineas de {@code posiblesvalores}.
	 */
	private List<ValorCampo> cruzarValores(List<List<ValorCampo>> posiblesvalores) {
		// resultado holds the survivors and resultadoinicial is the snapshot looped over while
		// removing. For [A,B,C], [B,C,D] and [C], the second round leaves [B,C] and the third
		// leaves [C]; an empty outer list gives an empty result.
		List<ValorCampo> resultado = new ArrayList<ValorCampo>();
		List<ValorCampo> resultadoinicial = new ArrayList<ValorCampo>();
		// Cruce de la información de todas las listas
		for (int i = 0; i < posiblesvalores.size(); i++) {
			List<ValorCampo> posiblesvalores1 = posiblesvalores.get(i);
			// The first list seeds both lists, so the result keeps the first list's order.
			if (i == 0) {
				// Copiar todos los valores
				resultadoinicial.addAll(posiblesvalores1);
				resultado.addAll(posiblesvalores1);
			} else {
				// Cruzar los valores existentes
				for (ValorCampo valorcamp : resultadoinicial) {
					// Matching uses ValorCampo.equals through contains, and remove drops only the
					// first equal element each time. Looping over the snapshot instead of
					// resultado avoids a ConcurrentModificationException while removing.
					if (!posiblesvalores1.contains(valorcamp)) {
						// Quitar los que no coinciden
						resultado.remove(valorcamp);
					}
				}
				// Actualizar el temporal para el siguiente cruce
				resultadoinicial = new ArrayList<ValorCampo>();
				// The snapshot is rebuilt from the survivors, so the next list is compared only
				// against values still in the result.
				resultadoinicial.addAll(resultado);
			}
		}
		return resultado;
	}
}
