/*
 * Error stating that a field value is not valid on a given date. The message is rebuilt on each
 * call from the value, its Campo description and the date as yyyy-MM-dd, so later setter calls
 * show up in it. It gives no suggestions and no field in the record, returning null for both.
 */
package net.dordelix.ic.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.ValorCampo;

public class ErrorValidacionActivacion implements ErrorValidacion {

	private static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd");

	private ValorCampo valor;
	private Date fecha;

	public ErrorValidacionActivacion(ValorCampo valor, Date fecha) {
		this.valor = valor;
		this.fecha = fecha;
	}

	@Override
	public String getMensaje() {
		// Fails if valor, its Campo, or fecha is null when called.
		return String.format("%s - %s no es válido para la fecha %s", this.valor
				.getCampo().getDescripcion(), this.valor.getValor(),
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

	public ValorCampo getValor() {
		return valor;
	}

	public void setValor(ValorCampo valor) {
		this.valor = valor;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

}
