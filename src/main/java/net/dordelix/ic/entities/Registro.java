/*
 * Maps a record type identified by a label, which is unique within its Archivo, together with a
 * description, audit timestamps, its validation rules and the fields placed in it. The
 * constructors stamp creadoEn and actualizadoEn with one shared Calendar, and the label is stored
 * upper-cased. Equality and ordering go through CondicionalesUtil.compararPorId on the id, and the
 * named query Registro.findAll loads every row.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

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

@Entity
@Table(name = "ic2_registro", uniqueConstraints = @UniqueConstraint(columnNames = {
		"etiqueta", "archivo_id" }))
@NamedQueries(@NamedQuery(name = "Registro.findAll", query = "SELECT r FROM Registro r"))
public class Registro implements Comparable<Registro>, Serializable {
	private static final long serialVersionUID = 8449287630046374196L;

	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	@Column(name = "etiqueta", nullable = false, length = 63)
	private String etiqueta;

	@Column(name = "descripcion", length = 255)
	private String descripcion;

	@Column(name = "actualizado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar actualizadoEn;

	@Column(name = "creado_en", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar creadoEn;

	// Cascade ALL on this many-to-one means that persist, merge and remove on a Registro also
	// reach its Archivo.
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "archivo_id")
	private Archivo archivo;

	@OneToMany(mappedBy="registro", cascade=CascadeType.ALL, fetch=FetchType.LAZY)
	private Set<ReglaValidacion> reglas = new HashSet<ReglaValidacion>();

	@OneToMany(mappedBy = "registro")
	private Set<CampoEnRegistro> campos;

	public Registro() {
		this.setCamposAuditoria();
	}

	public Registro(String etiqueta, String descripcion) {
		this();
		this.setEtiqueta(etiqueta);
		this.setDescripcion(descripcion);
	}

	private void setCamposAuditoria() {
		Calendar now = Calendar.getInstance();
		this.creadoEn = now;
		this.actualizadoEn = now;
	}

	@Override
	public int compareTo(Registro other) {
		return CondicionalesUtil.compararPorId(this, this.id, other, other.id);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Registro && compareTo((Registro) obj) == 0;
	}

	@Override
	public int hashCode() {
		return this.id == null ? 0 : this.id.hashCode();
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public String getNombre() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		// Upper-casing uses the default locale, and a null label throws NullPointerException.
		// Labels set here therefore reach the etiqueta/archivo_id unique constraint in upper case.
		this.etiqueta = etiqueta.toUpperCase();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Calendar getActualizadoEn() {
		return actualizadoEn;
	}

	public Calendar getCreadoEn() {
		return creadoEn;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setArchivo(Archivo tipoArchivo) {
		this.archivo = tipoArchivo;
	}

	public Archivo getArchivo(Archivo tipoArchivo) {
		return this.archivo;
	}

	public Set<ReglaValidacion> getConfiguraciones() {
		// Returns the mapped set itself, so additions and removals by the caller change the rules
		// held by this record.
		return this.reglas;
	}

	public Set<CampoEnRegistro> getCampos() {
		return campos;
	}

	public void setCampos(Set<CampoEnRegistro> campos) {
		this.campos = campos;
	}

	public String getEtiqueta() {
		return etiqueta;
	}
}
