/*
 * Maps a rule that ties two CampoEnRegistro fields of the same Registro, where the triple of
 * record and both fields is unique. The constructors stamp creation and update times with a single
 * Calendar, and the three-argument form then sets the record and both fields through their
 * setters. Ordering and equality go through CondicionalesUtil.compararPorId on the id, and
 * hashCode uses the id alone.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import net.dordelix.ic.util.CondicionalesUtil;

/**
 * Representa la igualdad, diferencia, etc.
 * entre dos campos del mismo registro.
 * El campo 1 es el original y el campo 2 es el comparado.
 * Sirve para configurar las validaciones.
 * 
 *El ejemplo es que si la materia del registro > R1 es R2
 * el IdentificacionEmpresa del R1 debe ser igual al
 * del R2.
 */
@Table(name = "ic2_regla_validacion", uniqueConstraints = @UniqueConstraint(columnNames = {
		"registro_id", "campo1_id", "campo2_id" }))
@Entity
public class ReglaValidacion implements Serializable, Comparable<ReglaValidacion> {

	private static final long serialVersionUID = 2750899614732252481L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "registro_id", nullable = false)
	private Registro registro;

	@ManyToOne
	@JoinColumn(name = "campo1_id", nullable = false)
	private CampoEnRegistro campo1;

	@ManyToOne
	@JoinColumn(name = "campo2_id", nullable = false)
	private CampoEnRegistro campo2;

	// updatable=false keeps the first stored creation time, so later changes to this field are not
	// written.
	@Column(name = "creado_en", updatable = false, nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	public ReglaValidacion() {
		this.setCamposAuditoria();
	}

	private void setCamposAuditoria() {
		// creadoEn and actualizadoEn share this Calendar object until one of them is replaced.
		Calendar now = Calendar.getInstance();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	public Registro getTipoRegistro() {
		return registro;
	}

	public void setRegistro(Registro tipoRegistro) {
		this.registro = tipoRegistro;
	}

	public CampoEnRegistro getCampo1() {
		return campo1;
	}

	public CampoEnRegistro getCampo2() {
		return campo2;
	}

	public void setCampo1(CampoEnRegistro campo1) {
		this.campo1 = campo1;
	}

	public void setCampo2(CampoEnRegistro campo2) {
		this.campo2 = campo2;
	}

	public ReglaValidacion(Registro registro, CampoEnRegistro campo1,
			CampoEnRegistro campo2) {
		this();
		this.setRegistro(registro);
		this.setCampo1(campo1);
		this.setCampo2(campo2);
	}

	@Override
	public int compareTo(ReglaValidacion other) {
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ReglaValidacion) {
			ReglaValidacion other = (ReglaValidacion)obj;
			// Two rules are equal exactly when compararPorId returns 0 for them and their ids.
			return this.compareTo(other) == 0;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Rules that have no id yet all hash to 0.
		return this.id == null ? 0 : this.id.hashCode();
	}
}
