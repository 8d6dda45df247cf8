/*
 * JPA entity for one allowed value of a Campo, unique per value-and-field pair, carrying long and
 * short descriptions, creation and update timestamps, and optional date intervals. The aplica
 * overloads all end in the Calendar version, which accepts a date when it falls in any interval,
 * or always when there are none. Ordering and equality come from CondicionalesUtil.compararPorId
 * on the generated id, and hashCode hashes that id, returning 0 while it is null.
 */
package net.dordelix.ic.entities;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import net.dordelix.ic.util.CondicionalesUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity
@Table(name = "ic2_valor_campo", uniqueConstraints = @UniqueConstraint(columnNames = { "vc_valor", "campo_id" }))
@NamedQueries({ @NamedQuery(name = "ValorCampo.findAll", query = "SELECT v FROM ValorCampo v"),
		@NamedQuery(name = "ValorCampo.findCampoByValue", query = "SELECT v FROM ValorCampo v WHERE v.valor=:valor AND v.campo=:campo") })
public class ValorCampo implements Comparable<ValorCampo> {
	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	@Column(name = "vc_valor", length = 255, nullable = false)
	private String valor;

	@Column(name = "vc_descripcion", length = 511)
	private String descripcion;

	@Column(name = "vc_descripcion_corta", length = 255)
	private String descripcionCorta;

	// Eager and required; persisting, merging, refreshing or detaching a value also does so for
	// its Campo, but removal does not cascade.
	@ManyToOne(fetch = FetchType.EAGER, optional = false, cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
	@JoinColumn(name = "campo_id")
	private Campo campo;

	// Not updatable, so the creation instant stays fixed after insert; actualizadoEn has no such
	// limit.
	@Column(name = "creado_en", updatable = false, nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;
	
	// Owned by IntervaloAplicacionValor.valor; the initial TreeSet orders elements by their
	// natural ordering, so added intervals must be Comparable.
	@OneToMany(fetch=FetchType.EAGER, mappedBy="valor")
	private Set<IntervaloAplicacionValor> intervalos = new TreeSet<IntervaloAplicacionValor>();
	
	// No-argument constructor for JPA; only the audit timestamps are filled in.
	public ValorCampo() {
		this.setCamposAuditoria();
	}

	// descripcion must not be null, since substring is called on it.
	public ValorCampo(final String valor, final String descripcion, Campo campo) {
		this.valor = valor;
		this.descripcion = descripcion;
		// Truncated to fit the 255-character column: a 300-character description keeps its first
		// 255 characters, while a 40-character one is copied whole.
		this.descripcionCorta = descripcion.substring(0,
				Math.min(255, descripcion.length()));
		this.campo = campo;
		this.setCamposAuditoria();
	}

	// Both fields get the same Calendar object, so changing one in place also changes the other.
	private void setCamposAuditoria() {
		final Calendar now = Calendar.getInstance();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	public Integer getId() {
		return id;
	}

	public String getValor() {
		return valor;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getDescripcionCorta() {
		return descripcionCorta;
	}

	public void setCampo(Campo campo) {
		this.campo = campo;
	}

	public Campo getCampo() {
		return campo;
	}

	@Override
	public int compareTo(ValorCampo other) {
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	@Override
	public int hashCode() {
		return this.id == null ? 0 : this.id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return ((obj != null) && (obj instanceof ValorCampo) && this
				.compareTo((ValorCampo) obj) == 0);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	public Set<IntervaloAplicacionValor> getIntervalos() {
		return intervalos;
	}

	public void setIntervalos(Set<IntervaloAplicacionValor> intervalos) {
		this.intervalos = intervalos;
	}
	
	public boolean aplica(Date dFecha) {
		final Calendar cal = new GregorianCalendar();
		cal.setTime(dFecha);
		return this.aplica(cal);
	}

	public boolean aplica(final Calendar fecha) {
		if (fecha == null) {
			// A null date is rejected here, before any interval is read.
			throw new IllegalArgumentException("");
		}
		// No intervals means the value has no date restriction.
		if (this.intervalos.isEmpty()) {
			return true;
		}
		for ( IntervaloAplicacionValor intervalo : this.intervalos) {
			final Calendar fechaInicial = intervalo.getFechaInicial();
			final Calendar fechaFinal = intervalo.getFechaFinal();
		        // Both ends are inclusive and Calendar.compareTo compares exact instants, so an
		        // interval ending at midnight on the 31st excludes noon that day.
		        if ((fechaInicial.compareTo(fecha) <= 0) && (fecha.compareTo(fechaFinal) <= 0)) {
		            return true;
		        }
		}
		return false;
	}

	public boolean aplica() {
		// Checks against the current instant in the default time zone.
		return this.aplica(new GregorianCalendar());
	}

}
