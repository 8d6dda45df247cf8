/*
 * JPA entity for table ic2_archivo, holding a generated integer key, a unique label and the
 * Registro rows that point back to it.
 */
package net.dordelix.ic.entities;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ic2_archivo")
@NamedQueries(@NamedQuery(name = "TipoArchivo.findAll", query = "SELECT a FROM Archivo a"))
public class Archivo implements Serializable {
	private static final long serialVersionUID = -3178954210475369021L;

	@Id
	@Column(name = "id")
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	/**
	 * Required, unique and at most 63 characters; tests fetch files by it, e.g. "ACTIVOS".
	 */
	@Column(name = "etiqueta", nullable = false, unique = true, length = 63)
	private String etiqueta;

	/**
	 * Inverse side owned by Registro.archivo, so changing only this set stores nothing.
	 */
	@OneToMany(mappedBy = "archivo")
	private Set<Registro> tiposRegistro;

	public Set<Registro> getTiposRegistro() {
		return tiposRegistro;
	}
}
