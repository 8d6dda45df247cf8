/*
 * Links two ValorCampo entries as a validation rule and decides whether that rule applies at a
 * given moment. The pair is unique, both sides are required, and neither join column is rewritten
 * after insert. aplica checks a date against the eagerly loaded intervalos: with no intervals the
 * rule always applies, and otherwise the date must fall inside at least one of them. The Date form
 * and the no-argument form both build a Calendar and delegate to aplica(Calendar).
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Representa la igualdad, diferencia, etc.
 * entre dos campos del mismo registro.
 * El campo 1 es el original y el campo 2 es el comparado.
 * Sirve para configurar las validaciones.
 */
@Entity
@Table(name="ic2_reg_regla_validacion"
, uniqueConstraints={@UniqueConstraint(columnNames={"valor1_Id", "valor2_Id"})}
)
public class RegistroReglaValidacion implements Serializable {

	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private int id;

	private static final long serialVersionUID = -7081781858771583766L;
	
	// optional=false requires valor1 to be set before persisting. updatable=false means a later
	// setValor1 on a stored row does not change its column; the same holds for valor2.
	@ManyToOne(fetch=FetchType.EAGER, optional=false)
	@JoinColumn(name="valor1_Id", updatable=false)
	private ValorCampo valor1;
	
	@ManyToOne(fetch=FetchType.EAGER, optional=false)
	@JoinColumn(name="valor2_Id", updatable=false)
	private ValorCampo valor2;
	
	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	@Column(name = "creado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	@OneToMany(fetch=FetchType.EAGER, mappedBy="registro")
	private Set<IntervaloAplicacion> intervalos = new TreeSet<IntervaloAplicacion>();
	
	public RegistroReglaValidacion() {
		this.setCamposAuditoria();
	}
	
	public Campo getCampo1() {
		// Returns null instead of failing while valor1 is still unset.
		return this.valor1 == null ? null : this.valor1.getCampo();
	}
	
	public Campo getCampo2() {
		return this.valor2 == null ? null : this.valor2.getCampo();
	}
	
	public ValorCampo getValor1() {
		return valor1;
	}
	
	public ValorCampo getValor2() {
		return valor2;
	}

	private void setCamposAuditoria() {
		Calendar now = Calendar.getInstance();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public int getId() {
		return this.id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setValor1(ValorCampo valor1) {
		this.valor1 = valor1;
	}

	public void setValor2(ValorCampo valor2) {
		this.valor2 = valor2;
	}

	public Set<IntervaloAplicacion> getIntervalos() {
		return this.intervalos;
	}

	public void setIntervalos(Set<IntervaloAplicacion> intervalos) {
		this.intervalos = intervalos;
	}
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public boolean aplica(Date dFecha) {
		Calendar cal = new GregorianCalendar();
		cal.setTime(dFecha);
		return aplica(cal);
	}
	
	public boolean aplica(Calendar fecha) {
		// A null date is rejected before the interval check.
		if (fecha == null)
			throw new IllegalArgumentException("");
		if (this.intervalos.size() == 0)
			return true;
		else {
			for(IntervaloAplicacion intervalo: this.intervalos) {
				Calendar fechaInicial = intervalo.getFechaInicial();
				Calendar fechaFinal = intervalo.getFechaFinal();
				// Both bounds are inclusive. For an interval from 1968-12-02 to 1993-12-05, the
				// date 1993-12-05 matches but 1994-02-10 does not, and the loop goes on to the
				// next interval.
				if (fechaInicial.compareTo(fecha) <= 0 && fecha.compareTo(fechaFinal) <= 0)
					return true;
			}
			return false;
		}
	}
	
	public boolean aplica() {
		// Uses the current instant in the default time zone.
		Calendar fecha = new GregorianCalendar();
		return aplica(fecha);
	}
}
