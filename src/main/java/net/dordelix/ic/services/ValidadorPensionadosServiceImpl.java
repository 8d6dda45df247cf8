/*
 * Validates the coded fields of pension payroll records (payroll type, pensioner type, contributor
 * type, pension type, nature, class) against value catalogues and pairwise rule tables, and checks
 * a pension amount against a minimum wage. A lazily created shared instance loads three things in
 * init: the field definitions by label, the rule tables keyed by field pair, and the
 * record-position maps for the "PENSIONADOS" file; reset reloads them. Each validation first
 * resolves every string code to a ValorCampo of its Campo and reports unknown codes as
 * ErrorValidacionCampo. Only when all codes resolve does it look up a TablaReglaValidacion for
 * each pair and report disallowed pairs with suggested values. The obtenerValoresPosibles methods
 * use the same tables to list, by date, the values of a second field that are compatible with a
 * given value.
 */
package net.dordelix.ic.services;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.exceptions.ValidadorException;
import net.dordelix.ic.model.ErrorValidacion;
import net.dordelix.ic.model.ErrorValidacionActivacion;
import net.dordelix.ic.model.ErrorValidacionCampo;
import net.dordelix.ic.model.ErrorValidacionCoherencia;
import net.dordelix.ic.util.CondicionalesUtil;
import net.dordelix.ic.util.VectorIdentificador;
import net.dordelix.ic.validador.TablaReglaValidacion;

public class ValidadorPensionadosServiceImpl extends AbstractService implements
		ValidadorPensionadosService {

	/**
	 * Shared instance, created on the first getInstance call and then returned to every caller.
	 */
	protected static ValidadorPensionadosService instance = null;

	/**
	 * Field definitions keyed by label such as "TIPO_PLANILLA"; in the validation and lookup
	 * methods a missing label raises an exception rather than a validation error.
	 */
	public Map<String, Campo> mapCampos;
	/**
	 * Rule tables keyed by an ordered pair of fields built as new VectorIdentificador<>(campo1,
	 * campo2); a pair with no entry is treated as having no restriction.
	 */
	public Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas;
	/**
	 * Record positions by record name, then by field label; filled for the "PENSIONADOS" file and
	 * read in validarDatosAportante under "PREREGISTRO_PENSIONADOS".
	 */
	private Map<String, Map<String, CampoEnRegistro>> mapCamposEnRegistro;
	
	private ValidadorPensionadosServiceImpl(Map<?, ?> properties) {
		super(properties);
		init();
	}

	private ValidadorPensionadosServiceImpl() {
		init();
	}
	
	/**
	 * Replaces all three maps from the DAOs and the inherited rule-table loader; called by both
	 * constructors and by reset.
	 */
	private void init() {
		mapCampos = camposDAO.getMapCampos();
		mapTablas = getTablasReglasValidacion();
		mapCamposEnRegistro = campoEnRegistroDAO
				.getMapCamposPorArchivo("PENSIONADOS");
	}
	
	/**
	 * Reloads the catalogues and rule tables on the existing shared instance, so later validations
	 * see data changed in the database.
	 */
	public void reset() {
		init();
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance. The constructor is
	 * chosen by whether the inherited static properties are set at that first call, and later
	 * changes to properties do not affect the cached instance.
	 */
	public static synchronized ValidadorPensionadosService getInstance() {
		if (instance == null) {
			if (properties != null) {
				instance = new ValidadorPensionadosServiceImpl(properties);
			} else {
				instance = new ValidadorPensionadosServiceImpl();
			}

		}

		return instance;
	}

	/**
	 * Aun no se implementa este servicio...
	 */
	@Override
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoPensionados(
			String lineaTipo1, String lineaTipo2) {
		throw new UnsupportedOperationException("Este servicio aún no se encuentra disponible");
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.ValidadorPensionadosService#validarCoherenciaDeRegistroTipo2EnArchivoPensionados(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public Collection<ErrorValidacion> validarCoherenciaDeRegistroTipo2EnArchivoPensionados(
			String tipoAportantePensionado, String tipoPensionado,
			String tipoPlanilla, String tipoPension) throws ValidadorException {

		
		// Unknown codes for all four fields are reported together here before any coherence check
		// runs.
		Collection<ErrorValidacion> errores = new ArrayList<ErrorValidacion>();

		Campo cTipoPlanilla = mapCampos.get("TIPO_PLANILLA");
		Campo cTipoPensionado = mapCampos.get("TIPO_PENSIONADO");
		Campo cTipoAportantePensionado = mapCampos.get("TIPO_APORTANTE_PENSIONADO");
		Campo cTipoPension = mapCampos.get("TIPO_PENSION");

		// A missing field definition aborts the call with ValidadorException instead of being
		// reported as a record error.
		if (CondicionalesUtil.esAlgunoNull(cTipoPlanilla, cTipoPensionado,
				cTipoAportantePensionado, cTipoPension)) {
			throw new ValidadorException(
					String.format(
							"No se encuentran alguna(s) de las siguientes etiquetas en la bd: %s, %s, %s, %s",
							"TIPO_PLANILLA", "TIPO_PENSIONADO",
							"TIPO_APORTANTE_PENSIONADO", "TIPO_PENSION"));
		}

		ValorCampo vlrTipoPlanilla = cTipoPlanilla.getValorCampoPorValor(tipoPlanilla);
		
		if ( vlrTipoPlanilla == null ) {
			errores.add(new ErrorValidacionCampo(cTipoPlanilla,tipoPlanilla));
		}
		
		ValorCampo vlrTipoPensionado = cTipoPensionado.getValorCampoPorValor(tipoPensionado);

		if ( vlrTipoPensionado == null ) {
			errores.add(new ErrorValidacionCampo(cTipoPensionado,tipoPensionado));
		}
		
		ValorCampo vlrTipoAportantePensionado = cTipoAportantePensionado.getValorCampoPorValor(tipoAportantePensionado);

		if ( vlrTipoAportantePensionado == null ) {
			errores.add(new ErrorValidacionCampo(cTipoAportantePensionado,tipoAportantePensionado));
		}
		ValorCampo vlrTipoPension = cTipoPension.getValorCampoPorValor(tipoPension);

		if ( vlrTipoPension == null ) {
			errores.add(new ErrorValidacionCampo(cTipoPension,tipoPension));
		}
		
		// The order here is payroll type, pensioner type, contributor type, pension type, which
		// differs from the parameter order and decides which field is campo1 in each table lookup.
		// Entries are null when a code was unknown, but then errores is not empty and the pair
		// loop is skipped.
		ArrayList<ValorCampo> valores = new ArrayList<>();

		valores.add(vlrTipoPlanilla);
		valores.add(vlrTipoPensionado);
		valores.add(vlrTipoAportantePensionado);
		valores.add(vlrTipoPension);
		
		
		if ( errores.isEmpty() ) {
		// todos los datos son correctos, entonces validemos la coherencia
			int n = valores.size();
			
			// Visits each unordered pair once with i before j; four values give six pairs: (0,1),
			// (0,2), (0,3), (1,2), (1,3), (2,3).
			for (int i = 0; i < n; i++) {
				ValorCampo valor1 = valores.get(i);
				Campo campo1 = valor1.getCampo();
				
				for (int j = i+1; j < n; j++) {
					
					ValorCampo valor2 = valores.get(j);
					Campo campo2 = valor2.getCampo();

					TablaReglaValidacion tabla = mapTablas.get(new VectorIdentificador<>(campo1,campo2));
					
					if ( tabla == null ) {
						continue;
					}
					
					// A disallowed pair yields one error carrying both values, their record
					// positions and the values of campo2 that the table suggests for valor1.
					if ( !tabla.esPosible(valor1, valor2)) {
						errores.add(new ErrorValidacionCoherencia(valor1, valor2, 
								campo1.getCampoEnRegistro(), 
								campo2.getCampoEnRegistro(),  
								tabla.getSugerencias(valor1,campo2)));
					} 
					
				}
			}
		} 

		return errores;
	}

	/**
	 * Returns the payroll, contributor, pensioner, pension type and nature definitions in that
	 * order. An entry is null when its label is missing from mapCampos, and the list is a mutable
	 * copy.
	 */
	@Override
	protected List<Campo> getListaCampos() {

		Campo cTipoPlanilla = mapCampos.get("TIPO_PLANILLA");
		Campo cTipoPensionado = mapCampos.get("TIPO_PENSIONADO");
		Campo cTipoAportantePensionado = mapCampos.get("TIPO_APORTANTE_PENSIONADO");
		Campo cTipoPension = mapCampos.get("TIPO_PENSION");
		Campo cNaturaleza = mapCampos.get("NATURALEZA_APORTANTE");
		
		List<Campo> campos = new ArrayList<>(Arrays.asList(cTipoPlanilla, cTipoAportantePensionado, cTipoPensionado, cTipoPension, cNaturaleza));
		
		return campos;
	}

	/**
	 * Null arguments and unknown labels throw IllegalArgumentException, while unknown codes are
	 * returned as errors. The pair is checked against its table only when both codes resolved; for
	 * example, a valid first code with an unknown second code gives one ErrorValidacionCampo and
	 * no coherence check.
	 */
	@Override
	public List<ErrorValidacion> validarCoherencia(String strCampo1,
			String strValor1, String strCampo2, String strValor2) {

		if ( CondicionalesUtil.esAlgunoNull(strCampo1, strValor1, strCampo2, strValor2) ) {
			throw new IllegalArgumentException("Parámetros no deben ser null");
		}
		
		List<ErrorValidacion> errores = new ArrayList<>();

		Campo campo1 = mapCampos.get(strCampo1);
		Campo campo2 = mapCampos.get(strCampo2);
		
		if ( CondicionalesUtil.esAlgunoNull(campo1, campo2)) {
			throw new IllegalArgumentException("Etiqueta de campos no encontradas en la base de datos: " + strCampo1 + ", " + strCampo2);
		}
		ValorCampo valor1 = campo1.getValorCampoPorValor(strValor1);
		ValorCampo valor2 = campo2.getValorCampoPorValor(strValor2);

		if ( valor1 == null ) {
			errores.add(new ErrorValidacionCampo(campo1, strValor1));
		}
		
		if ( valor2 == null ) {
			errores.add(new ErrorValidacionCampo(campo2, strValor2));
		}
		
		TablaReglaValidacion tabla = obtenerTablaReglaValidacion(campo1, campo2);
		
		// sin tabla de reglas para el par de campos no hay nada que validar
		if ( errores.isEmpty() && tabla != null && !tabla.esPosible(valor1, valor2)) {
			errores.add(new ErrorValidacionCoherencia(valor1, valor2,
					campo1.getCampoEnRegistro(), campo2.getCampoEnRegistro(),
					tabla.getSugerencias(valor1,campo2)));
		}
		
		return errores;
	}

	/**
	 * Lists the values of the field labelled strCampo2 that the (strCampo1, strCampo2) table
	 * allows next to strValor1 on fecha. The first field, its value and the second field must
	 * exist, and the value must apply on fecha; otherwise a ValidadorException states which check
	 * failed.
	 */
	@Override
	public List<ValorCampo> obtenerValoresPosibles(String strCampo1,
			String strValor1, String strCampo2, Date fecha) throws ValidadorException {
		
		Campo campo1 = mapCampos.get(strCampo1);
		
		if ( campo1 == null ) {
			throw new ValidadorException(String.format("Campo con etiqueta %s no encontrado", strCampo1));
		}
		
		ValorCampo valor1 = campo1.getValorCampoPorValor(strValor1);
		if ( valor1 == null ) {
			throw new ValidadorException(String.format("Valor '%s' no es una opcion para campo %s.", strValor1, campo1.getDescripcion()));
		}
		// A value that does not apply on fecha aborts the call with the message built by
		// ErrorValidacionActivacion.
		if ( !valor1.aplica(fecha) ) {
			throw new ValidadorException(new ErrorValidacionActivacion(valor1, fecha).getMensaje());
		}
		
		Campo campo2 = mapCampos.get(strCampo2);
		if ( campo2 == null ) {
			throw new ValidadorException(String.format("Campo con etiqueta %s no encontrado", strCampo2));
		}
		
		TablaReglaValidacion tabla = mapTablas.get(new VectorIdentificador<>(campo1,campo2));
		List<ValorCampo> list = new ArrayList<>();
		/*
		 * Es posible que no se encuentre una tabla. En tal caso se devuelve una
		 * lista vacía.
		 */
		if ( tabla != null ) {
			list = tabla.getSugerencias(valor1,campo2, fecha);
		}
		
		return list;
	}

	/**
	 * Works like the four-argument overload, then narrows the list again with the table for
	 * (strCampo2, "TIPO_APORTANTE_PENSIONADO") and the contributor code strValor3. When the first
	 * table is missing, the second step receives an empty list; when the second table is missing,
	 * the first step's list is returned as is.
	 */
	@Override
	public List<ValorCampo> obtenerValoresPosibles(String strCampo1,
			String strValor1, String strCampo2, Date fecha, String strValor3)
			throws ValidadorException {

		Campo campo1 = mapCampos.get(strCampo1);
		
		if ( campo1 == null ) {
			throw new ValidadorException(String.format("Campo con etiqueta %s no encontrado", strCampo1));
		}
		
		ValorCampo valor1 = campo1.getValorCampoPorValor(strValor1);

		if ( valor1 == null ) {
			throw new ValidadorException(String.format("Valor '%s' no es una opcion para campo %s.", strValor1, campo1.getDescripcion()));
		}
		
		if ( !valor1.aplica(fecha) ) {
			throw new ValidadorException(new ErrorValidacionActivacion(valor1, fecha).getMensaje());
		}
		
		Campo campo2 = mapCampos.get(strCampo2);
		if ( campo2 == null ) {
			throw new ValidadorException(String.format("Campo con etiqueta %s no encontrado", strCampo2));
		}
		TablaReglaValidacion tabla = mapTablas.get(new VectorIdentificador<>(campo1,campo2));
		List<ValorCampo> list = new ArrayList<>();
		
		/*
		 * Es posible que no se haya encontrado una tabla. En tal caso se
		 * devuelve una lista vacía.
		 */
		if ( tabla != null ) {
			list = tabla.getSugerencias(valor1,campo2, fecha);
		} 

		Campo campo3 = mapCampos.get("TIPO_APORTANTE_PENSIONADO");
		
		if ( campo3 == null ) {
			throw new ValidadorException(String.format("Campo con etiqueta %s no encontrado", "TIPO_APORTANTE_PENSIONADO"));
		}
		
		tabla = mapTablas.get(new VectorIdentificador<>(campo2,campo3));
		// An unknown contributor code throws even when no second table exists.
		ValorCampo valor3 = campo3.getValorCampoPorValor(strValor3);
		if ( valor3 == null ) {
			throw new ValidadorException(String.format("Valor '%s' no es una opcion para campo %s.", strValor3, campo3.getDescripcion()));
		}
		// list can be null only if the first getSugerencias call returned null, in which case it
		// is returned unchanged.
		if ( list != null && tabla != null ) {
			list = tabla.getSugerencias(list,valor3,campo2, fecha);
		}
		
		return list;
	}

	private TablaReglaValidacion obtenerTablaReglaValidacion(Campo campo1, Campo campo2) {
		return mapTablas.get(new VectorIdentificador<>(campo1,campo2));
	}

	/* (non-Javadoc)
	 * @see net.dordelix.ic.services.ValidadorPensionadosService#validarDatosAportante(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public Collection<ErrorValidacion> validarDatosAportante(String tipoAportante, String tipoPersona,
			String naturaleza, String clase) {

		// si hay exception lanzar una tal
		// si hay errores devolverlos...
		
		Collection<ErrorValidacion> errors = new ArrayList<>();

		// labels and values are parallel arrays: values[i] is checked against the field labelled
		// labels[i], and valores keeps the same index. A missing label throws
		// IllegalArgumentException at once, while an unknown code is collected as an error.
		String[] labels = { "TIPO_APORTANTE_PENSIONADO", "TIPO_PERSONA", "NATURALEZA_APORTANTE", "CLASE_APORTANTE"};
		String[] values = { tipoAportante, tipoPersona, naturaleza, clase };

		ValorCampo[] valores = new ValorCampo[labels.length];
		
		// se obtienen los valores de campo para cada etiqueta y se valida que existan
		for (int i = 0; i < labels.length; i++) {
			String label = labels[i];
			String strValor = values[i];
			Campo campo = mapCampos.get(label);
			
			if ( campo == null ) {
				throw new IllegalArgumentException("No existe campo con etiqueta: " + label + ".");
			}
			
			ValorCampo valor = campo.getValorCampoPorValor(strValor);

			if ( valor == null ) {
				errors.add(new ErrorValidacionCampo(campo, strValor));
			} 
			
			// Stores null for an unknown code; the pair loop below runs only when no code was
			// unknown.
			valores[i] = valor;
		} 

		// si no hay errores validamos las posibles combinaciones
		if ( errors.isEmpty()) {
			// para cada par validamos 
			for (int i = 0; i < labels.length; i++) {
				ValorCampo vlr1 = valores[i];
				for (int j = i+1; j < labels.length; j++) {
					ValorCampo vlr2 = valores[j];
					
					TablaReglaValidacion tabla = mapTablas.get(new VectorIdentificador<>(vlr1.getCampo(),vlr2.getCampo()));
					
					if ( tabla != null && !tabla.esPosible(vlr1,vlr2)) {
						// Record positions for the error come from the "PREREGISTRO_PENSIONADOS"
						// map keyed by field label, not from getCampoEnRegistro as in the other
						// checks. With four fields, up to six coherence errors can be reported.
						CampoEnRegistro campo1 = mapCamposEnRegistro.get("PREREGISTRO_PENSIONADOS").get(vlr1.getCampo().getEtiqueta());
						CampoEnRegistro campo2 = mapCamposEnRegistro.get("PREREGISTRO_PENSIONADOS").get(vlr2.getCampo().getEtiqueta());
						errors.add(new ErrorValidacionCoherencia(vlr1, vlr2, campo1, campo2,  tabla.getSugerencias(vlr1, vlr2.getCampo())));
					}
				}
			}
			
		}
		
		return errors;
	}

	/**
	 * Null arguments throw IllegalArgumentException, and failing the numeric check on tipoPension,
	 * mesadaPensional or SMMLV returns a single message at once. Otherwise each failing rule adds
	 * a message, and correcto ends true only when none was added.
	 */
	@Override
	public ErroresDTO validarMesadaPensional(String tipoPension, String pensionCompartida, String mesadaPensional, String SMMLV) throws ValidadorException {

		if (CondicionalesUtil.esAlgunoNull(tipoPension, pensionCompartida, mesadaPensional, SMMLV)) {
			throw new IllegalArgumentException("Parámetros no deben ser null");
		} 
		
		ErroresDTO dto = new ErroresDTO();
		
		if (CondicionalesUtil.noEsAlgunoNumerico(tipoPension, mesadaPensional, SMMLV)) {
			dto.setCorrecto(false);
			dto.getErrores().add("Los valores para los campos: 'Tipo Pensión', 'Mesada Pensional' y 'Salario Mínimo' deben ser numéricos");
			return dto;
		} else {
			// Accepts "s" or "n" in any case; an unknown flag adds an error and then falls into
			// the non-shared branch below, since only "S" selects the shared rules.
			if (!pensionCompartida.equalsIgnoreCase("s") && !pensionCompartida.equalsIgnoreCase("n")) {
				dto.setCorrecto(false);
				dto.getErrores().add("El valor para el campo 'Pensión Compartida' no es correcto: (" + pensionCompartida+ 	")");
			} 
			
			BigDecimal mPensional = null;
			BigDecimal smmlv = null;
			
			// BigDecimal keeps the amounts exact, and compareTo ignores scale, so "1000000" and
			// "1000000.00" compare equal.
			mPensional = new BigDecimal(mesadaPensional);
			if (!esValorCorrecto(mPensional)) {
				dto.getErrores().add("El valor para el campo 'Mesada Pensional' no es correcto (" + mesadaPensional	+ ")");
			} 
			
			smmlv = new BigDecimal(SMMLV);
			if (!esValorCorrecto(smmlv)) {
				dto.getErrores().add("El valor para el campo 'Salario Mínimo' no es correcto (" + SMMLV + ")");
			} 
			
			// With a shared pension only types 1, 8, 9, 13 and 16 are allowed, and they need a
			// mesada of at least one SMMLV. For example, type 8 with mesada 800000 and SMMLV
			// 1000000 gives compareTo -1 and adds the error; any other type adds the not-allowed
			// error.
			if (pensionCompartida.equalsIgnoreCase("S")) {
				switch (Integer.valueOf(tipoPension)) {
				case 1:
				case 8:
				case 9:
				case 13:
				case 16:
					if ( !esSuperior1SMMLV(mPensional, smmlv)) {
						dto.getErrores().add("Para el tipo de pensión " + tipoPension + ", con pensión compartida, el valor del campo 'Mesada Pensional' debe ser mayor o igual a 1 SMMLV");
					}
					break;
					
				default:
					dto.getErrores().add("Para el tipo de pensión " + tipoPension + " el valor del campo 'Pensión Compartida' no puede ser (" + pensionCompartida + ")");
					break;
				}
			} else {

				// Without a shared pension only types 11, 12 and 15 carry the one-SMMLV floor; all
				// other types pass this step.
				switch (Integer.valueOf(tipoPension)) {
				case 11:
				case 12:
				case 15:
					if ( !esSuperior1SMMLV(mPensional, smmlv)) {
						dto.getErrores().add("Para el tipo de pensión " + tipoPension + ", sin pensión compartida, el valor del campo 'Mesada Pensional' debe ser mayor o igual a 1 SMMLV");
					}
					break;
				default:
					break;
				}
			}
			
		}
		
		// correcto follows solely from whether any message was collected, whatever was set
		// earlier.
		dto.setCorrecto(dto.getErrores().isEmpty());
		return dto;
	}

	/**
	 * Zero counts as valid; only values below zero fail.
	 */
	private boolean esValorCorrecto(BigDecimal aValidar) {
		if ( aValidar.compareTo(BigDecimal.ZERO) < 0 ) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * True when the mesada equals or exceeds the wage, so a mesada exactly equal to one SMMLV
	 * passes.
	 */
	private boolean esSuperior1SMMLV(BigDecimal mesadaPensional, BigDecimal smmlv) {
		
		if ( mesadaPensional.compareTo(smmlv) >= 0 ) {
			return true;
		}
		
		return false;
	}

	
	/**
	 * A non-static inner class, so each instance is tied to a service instance. correcto starts
	 * true, and getErrores hands out the live list that validarMesadaPensional appends to.
	 */
	public class ErroresDTO {

		private boolean correcto = true;
		private List<String> errores = new ArrayList<>();

		/**
		 * @return the correcto
		 */
		public boolean isCorrecto() {
			return correcto;
		}

		/**
		 * @return the errores
		 */
		public List<String> getErrores() {
			return errores;
		}


		/**
		 * @param correcto the correcto to set
		 */
		public void setCorrecto(boolean correcto) {
			this.correcto = correcto;
		}

	}



}
