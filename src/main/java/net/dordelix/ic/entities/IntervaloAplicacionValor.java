/*
 * Persists a validity interval for one ValorCampo: a start and an end timestamp held as Calendar,
 * plus creation and update stamps. Both value constructors fill the stamps through the no-argument
 * constructor, assign the value and the two dates, and then call validate, which rejects an
 * interval whose start comes after its end. The string constructor first parses both dates with
 * the pattern yyyy-MM-dd HH:mm:ss. Equality and ordering go through
 * CondicionalesUtil.compararPorId on the two ids, while hashCode uses the id alone.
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

/**
 * El intervalos de aplicación indica la vigencia de un valor de un campo.
 * Por ejemplo tenemos el dominio "Gears", el valor "1998 - ?" indica que el
 * valor se aplica al año 1998 y aún vigente en este momento.
 * 
 * También se puede observar otro ejemplo con la clave nacional.
 * Alias del Municipio: DTA
 * Nombre: AGUAZUL
 * Válido desde 02 de Diciembre de 1968 hasta el 05 de diciembre de 1993
 * Nuevo alias del Municipio: GUAR
 * Válido desde el 10 de Febrero de 1994 hasta ???
 */
@Entity
@Table(name = "ic2_intervalo_aplicacion_valor")
public class IntervaloAplicacionValor implements Serializable,
		Comparable<IntervaloAplicacionValor> {

	private static final long serialVersionUID = 6849696768936730316L;

	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	/**
	 * Each interval points to one ValorCampo, and many intervals may point to the same value.
	 */
	@ManyToOne
	private ValorCampo valor;
	
	/**
	 * Inclusive start of the interval. validate checks it against fechaFinal only in the
	 * constructors, so setFechaInicial can later store a start after the end without any error.
	 */
	@Column(name = "fecha_inicial", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar fechaInicial;

	@Column(name = "fecha_final", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar fechaFinal;

	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	@Column(name = "creado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	public IntervaloAplicacionValor() {
		// One Calendar instance goes to both creadoEn and actualizadoEn, so mutating either
		// through its getter changes the other until a setter replaces one of them.
		Calendar now = new GregorianCalendar();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	public IntervaloAplicacionValor(ValorCampo valor, Calendar fechaInicial,
			Calendar fechaFinal) {
		this();
		this.valor = valor;
		// Both dates are in place before validate runs. validate compares them directly, so a null
		// argument for either date ends in a NullPointerException.
		this.setFechaFinal(fechaFinal);
		this.setFechaInicial(fechaInicial);
		validate();
	}

	public IntervaloAplicacionValor(ValorCampo valor, String sFechaInicial,
			String sFechaFinal) throws ParseException {
		this();
		
		Calendar fechaInicial = new GregorianCalendar();
		Calendar fechaFinal = new GregorianCalendar();
		// A new formatter is built for each call. Both strings must match this pattern, for
		// example "1968-12-02 00:00:00", or parse throws ParseException before valor or the dates
		// are assigned.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dFechaInicial = formatter.parse(sFechaInicial);
		Date dFechaFinal = formatter.parse(sFechaFinal);
		
		fechaInicial.setTime(dFechaInicial);
		fechaFinal.setTime(dFechaFinal);
		
		this.valor = valor;
		this.setFechaFinal(fechaFinal);
		this.setFechaInicial(fechaInicial);
		
		validate();
	}
	
	private void validate() {
		// Equal start and end pass, giving a single-instant interval. A start of 1994-02-10 with
		// an end of 1993-12-05 compares greater than zero and throws.
		if (this.fechaInicial.compareTo(this.fechaFinal) > 0)
			throw new IllegalArgumentException();
	}

	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ValorCampo getValor() {
		return valor;
	}

	public void setValor(ValorCampo valor) {
		this.valor = valor;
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
		if (obj instanceof IntervaloAplicacionValor) {
			IntervaloAplicacionValor other = (IntervaloAplicacionValor)obj;
			// Two intervals are equal exactly when compararPorId returns 0 for them and their ids.
			return this.compareTo(other) == 0;
		} else {
			return false;
		}
	}

	@Override
	public int compareTo(IntervaloAplicacionValor other) {
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	@Override
	public int hashCode() {
		// Instances without an id, such as ones not yet persisted, all hash to 0.
		return this.id == null ? 0 : this.id.hashCode();
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
