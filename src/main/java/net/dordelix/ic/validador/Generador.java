/*
 * Gathers every field used by a file type's record types and loads from the database a pairwise
 * rule table for each pair of fields that has rules. It then enumerates by backtracking every
 * assignment of one value per field that all those tables allow, and can write the result as an
 * XLS sheet. The constructor queries through the EntityManager at once, so the EntityManager must
 * be usable then. The recursion writes into the static valores buffer, which all instances share.
 */
package net.dordelix.ic.validador;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.dordelix.ic.entities.Archivo;
import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.Registro;
import net.dordelix.ic.entities.RegistroReglaValidacion;
import net.dordelix.ic.entities.ValorCampo;
import net.dordelix.ic.util.VectorIdentificador;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Generador {
	private static Log log = LogFactory.getLog(Generador.class);

	private Map<VectorIdentificador<Campo>, TablaReglaValidacion> mapTablas;
	private Archivo tipoArchivo;
	private Campo[] campos;
	private EntityManager em;
	private static ValorCampo[] valores;
	
	public Generador(EntityManager em, Archivo archivo) {
		this.em = em;
		this.tipoArchivo = archivo;

		// The TreeSet drops fields repeated across record types and fixes their order, which sets
		// both the recursion order and the spreadsheet column order.
		Set<Campo> _campos = new TreeSet<Campo>();
		for (Registro registro : archivo.getTiposRegistro()) {
			for (CampoEnRegistro campoEnRegistro : registro.getCampos()) {
				_campos.add(campoEnRegistro.getCampo());
			}
		}

		campos = _campos.toArray(new Campo[0]);
		mapTablas = new TreeMap<VectorIdentificador<Campo>, TablaReglaValidacion>();
		init();
	}

	private void init() {
		int n = campos.length;
		for (int i = 0; i < n; ++i) {
			// Starting j at i+1 queries each unordered pair once. VectorIdentificador sorts its
			// elements, so the key is the same whichever field comes first, and getTabla can look
			// a pair up in either order.
			for (int j = i + 1; j < n; ++j) {
				Campo campo1 = campos[i];
				Campo campo2 = campos[j];

				VectorIdentificador<Campo> identificador = new VectorIdentificador<Campo>(
						campo1, campo2);

				@SuppressWarnings("unchecked")
				Query query = em
						.createQuery("SELECT r FROM RegistroReglaValidacion r "
								+ "WHERE (r.valor1.campo=:campo1 AND r.valor2.campo=:campo2) OR "
								+ "      (r.valor1.campo=:campo2 AND r.valor2.campo=:campo1)");
				query.setParameter("campo1", campo1);
				query.setParameter("campo2", campo2);
				Collection<RegistroReglaValidacion> registros = (Collection<RegistroReglaValidacion>) query
						.getResultList();

				// Pairs without stored rules get no table, and getPosibilidades treats them as
				// unconstrained.
				if (!registros.isEmpty()) {
					TablaReglaValidacion tabla = new TablaReglaValidacion(
							campo1, campo2);
					// The two-value overload stores a new RegistroReglaValidacion holding only the
					// two values, not the queried row.
					for (RegistroReglaValidacion registro : registros)
						tabla.agregarPosibilidad(registro.getValor1(),
								registro.getValor2());

					mapTablas.put(identificador, tabla);
				}
			}
		}
	}

	public List<ValorCampo[]> getPosibilidades() {
		valores = new ValorCampo[campos.length];
		List<ValorCampo[]> lista = new ArrayList<ValorCampo[]>();
		getPosibilidades(0, lista);

		return lista;
	}

	private TablaReglaValidacion getTabla(Campo tipo1, Campo tipo2) {
		return mapTablas.get(new VectorIdentificador<Campo>(tipo1, tipo2));
	}

	/*
	 * TODO Corregir alguna sugerencia para que no se evalúen valores
	 * inexistentes (cambiar esto para que tenga el mismo funcionamiento que
	 * getSugerencias)
	 */
	private void getPosibilidades(int index, List<ValorCampo[]> lista) {
		// With zero fields this is reached at once, giving one empty combination. The copy is
		// needed because later branches overwrite valores.
		if (index == campos.length) {
			ValorCampo[] arr = new ValorCampo[valores.length];
			System.arraycopy(valores, 0, arr, 0, campos.length);
			lista.add(arr);
		} else {
			Campo campo = campos[index];
			for (ValorCampo valor : campo.getValores()) {
				boolean esPosible = true;
				// Checks the candidate against each earlier chosen value and stops at the first
				// rejection. Example: fields A{a1,a2}, B{b1,b2} and C{c1}, with only an A–C table
				// that allows (a1,c1), give [a1,b1,c1] and [a1,b2,c1]; a2 is rejected at C.
				for (int i = 0; esPosible && i < index; ++i) {
					TablaReglaValidacion tabla = getTabla(campo, campos[i]);
					if (tabla != null)
						esPosible &= tabla.esPosible(valor, valores[i]);
				}

				if (esPosible) {
					valores[index] = valor;
					getPosibilidades(index + 1, lista);
				}
			}
		}
	}

	public boolean generarArchivoPosibilidades(String nombreArchivo) {
		// The try-with-resources block closes the file. Failing to create the file also returns
		// false.
		try (FileOutputStream outputStream = new FileOutputStream(nombreArchivo)) {
			return generarArchivoPosibilidades(outputStream);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * TODO manejar exceptions
	 * @param outputStream
	 * @return
	 */
	public boolean generarArchivoPosibilidades(OutputStream outputStream) {
		// Only IOException is caught; other exceptions from the enumeration or from POI propagate.
		try {
			List<ValorCampo[]> posibilidades = getPosibilidades();

			HSSFWorkbook workbook = new HSSFWorkbook();
			HSSFSheet sheet = workbook.createSheet("Posibilidades");

			// Row 0 holds the field descriptions. Data rows start at 1, and column i matches
			// campos[i].
			HSSFRow row = sheet.createRow(0);
			
			String descripcion;
			for (int i = 0; i < campos.length; i++) {
				log.info((descripcion = campos[i].getDescripcion()) + ",");
				
				HSSFCell cell = row.createCell(i);
				cell.setCellValue(descripcion);
			}
			
			int rowIndex = 1;
			for (ValorCampo[] valores : posibilidades) {
				row = sheet.createRow(rowIndex++);
				for (int i = 0; i < valores.length; i++) {
					HSSFCell cell = row.createCell(i);
					cell.setCellValue(valores[i].getValor());
					
					log.info(valores[i].getValor() + ",");
				}
			}

			// The stream is not closed here; the caller owns it.
			workbook.write(outputStream);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public Archivo getTipoArchivo() {
		return tipoArchivo;
	}
}
