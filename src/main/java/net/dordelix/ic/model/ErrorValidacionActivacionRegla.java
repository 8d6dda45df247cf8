/*
 * Error stating that two field values linked by a validation rule record do not match each other
 * on a given date. The message is rebuilt on each call from the record's two fields and values,
 * using each value's code and short description, plus the date as yyyy-MM-dd. Suggestions and
 * field in the record are both null.
 */
package net.dordelix.ic.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.RegistroReglaValidacion;

public class ErrorValidacionActivacionRegla implements ErrorValidacion {

	private static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd");

	private RegistroReglaValidacion registro;
	private Date fecha;

	public ErrorValidacionActivacionRegla(RegistroReglaValidacion registro,
			Date fecha) {
		this.registro = registro;
		this.fecha = fecha;
	}

	@Override
	public String getMensaje() {
		// The record must have both fields and both values set, and fecha must be non-null, or
		// formatting fails.
		return String
				.format("El campo %s (%s-%s) no corresponde con el campo %s (%s-%s) para la fecha %s",
						this.registro.getCampo1().getDescripcion(),
						this.registro.getValor1().getValor(),
						this.registro.getValor1().getDescripcionCorta(),
						this.registro.getCampo2().getDescripcion(),
						this.registro.getValor2().getValor(),
						this.registro.getValor2().getDescripcionCorta(),
						formatter.format(this.fecha));
	}

	@Override
	public String getSugerencias() {
		return null;
	}

	@Override
	public CampoEnRegistro getCampoEnRegistro() {
		return null;
	}

	@Override
	public String toString() {
		return this.getMensaje();
	}

	public RegistroReglaValidacion getRegistro() {
		return registro;
	}

	public void setRegistro(RegistroReglaValidacion registro) {
		this.registro = registro;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

}
