/*
 * Persistent time interval attached to a RegistroReglaValidacion, with a start and end timestamp
 * plus audit timestamps. Both constructors that take dates check that the start is not after the
 * end and throw IllegalArgumentException otherwise. The string form first parses each date with
 * the pattern yyyy-MM-dd HH:mm:ss. The setters do not repeat that check. Ordering and equality go
 * through the id, and the hash uses the id alone.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import net.dordelix.ic.util.CondicionalesUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity
@Table(name = "ic2_intervalo_aplicacion")
public class IntervaloAplicacion implements Serializable, Comparable<IntervaloAplicacion> {
	private static final long serialVersionUID = 6849696768936730316L;

	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	/**
	 * Plain many-to-one with JPA's default join column and eager fetch.
	 */
	@ManyToOne
	private RegistroReglaValidacion registro;

	@Column(name = "fecha_inicial", nullable = false)
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Calendar fechaInicial;

	@Column(name = "fecha_final", nullable = false)
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Calendar fechaFinal;

	@Column(name = "actualizado_en", nullable = false)
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	@Column(name = "creado_en", nullable = false)
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	/**
	 * JPA also uses this constructor when loading; it stamps creation and update with the same
	 * instant and leaves both dates null until they are set.
	 */
	public IntervaloAplicacion() {
		Calendar now = new GregorianCalendar();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	/**
	 * A start equal to the end passes the check; a null date throws NullPointerException from the
	 * comparison.
	 */
	public IntervaloAplicacion(RegistroReglaValidacion registro, Calendar fechaInicial, Calendar fechaFinal) {
		this();
		this.registro = registro;
		this.setFechaFinal(fechaFinal);
		this.setFechaInicial(fechaInicial);
		this.validate();
	}

	/**
	 * Parsing uses the default time zone and a lenient SimpleDateFormat, so out-of-range fields
	 * roll over instead of failing; text not matching the pattern throws ParseException before any
	 * field is set.
	 */
	public IntervaloAplicacion(RegistroReglaValidacion registro, String sFechaInicial, String sFechaFinal) throws ParseException {
		this();
		
		Calendar fechaInicial = new GregorianCalendar();
		Calendar fechaFinal = new GregorianCalendar();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Date dFechaInicial = formatter.parse(sFechaInicial);
		Date dFechaFinal = formatter.parse(sFechaFinal);
		
		fechaInicial.setTime(dFechaInicial);
		fechaFinal.setTime(dFechaFinal);
		
		this.registro = registro;
		this.setFechaFinal(fechaFinal);
		this.setFechaInicial(fechaInicial);
		this.validate();
	}

	/**
	 * Only the constructors call this; Calendar.compareTo compares instants, so time zones do not
	 * affect the result.
	 */
	private void validate() {
		if (this.fechaInicial.compareTo(this.fechaFinal) > 0) {
			throw new IllegalArgumentException();
		}
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Takes a primitive int, so the id cannot be cleared back to null through this setter.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public RegistroReglaValidacion getRegistro() {
		return registro;
	}

	public void setRegistro(RegistroReglaValidacion registro) {
		this.registro = registro;
	}

	public Calendar getFechaInicial() {
		return fechaInicial;
	}

	public void setFechaInicial(Calendar fechaInicial) {
		this.fechaInicial = fechaInicial;
	}

	public Calendar getFechaFinal() {
		return fechaFinal;
	}

	public void setFechaFinal(Calendar fechaFinal) {
		this.fechaFinal = fechaFinal;
	}

	public Calendar getActualizadoEn() {
		return actualizadoEn;
	}

	public void setActualizadoEn(Calendar actualizadoEn) {
		this.actualizadoEn = actualizadoEn;
	}

	public Calendar getCreadoEn() {
		return creadoEn;
	}

	public void setCreadoEn(Calendar creadoEn) {
		this.creadoEn = creadoEn;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IntervaloAplicacion) {
			IntervaloAplicacion other = (IntervaloAplicacion) obj;
			// Equal when compareTo returns 0; non-instances, including null, are unequal.
			return this.compareTo(other) == 0;
		}

		return false;
	}

	@Override
	public int compareTo(IntervaloAplicacion other) {
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	@Override
	public int hashCode() {
		// Every unsaved interval hashes to 0.
		return this.id == null ? 0 : this.id.hashCode();
	}

	@Override
	public String toString() {
		// Reflection prints each field on its own line.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
