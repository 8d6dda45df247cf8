/*
 * Error stating that two field values are inconsistent with each other. The message is fixed in
 * the constructor from both values' field descriptions, codes and short descriptions. Suggestions
 * list the valid values of the second field for the first value, built once on demand and cached.
 * The error reports campo1 as its field in the record.
 */
package net.dordelix.ic.model;

import java.util.List;

import net.dordelix.ic.entities.CampoEnRegistro;
import net.dordelix.ic.entities.ValorCampo;

public class ErrorValidacionCoherencia extends ErrorValidacionAbstractImpl {

    private ValorCampo valor1;
    private ValorCampo valor2;
    private CampoEnRegistro campo1;
    private CampoEnRegistro campo2;
    private List<ValorCampo> sugerencias;
    private String strSugerencias;

    /**
     * valor1, valor2 and their Campos must be non-null, because the constructor reads them; the
     * CampoEnRegistro arguments may be null.
     */
    public ErrorValidacionCoherencia(ValorCampo valor1, ValorCampo valor2,
            CampoEnRegistro campo1, CampoEnRegistro campo2,
            List<ValorCampo> sugerencias) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.campo1 = campo1;
        this.campo2 = campo2;

        this.mensaje = String.format(
                "El campo %s (%s-%s) no corresponde con el campo %s (%s-%s)",
                valor1.getCampo().getDescripcion(), valor1.getValor(),
                valor1.getDescripcionCorta(), valor2.getCampo()
                        .getDescripcion(), valor2.getValor(),
                valor2.getDescripcionCorta());
        this.sugerencias = sugerencias;
    }

    public String getDescripcion() {
        return this.mensaje;
    }

    public ValorCampo getValor1() {
        return this.valor1;
    }

    public ValorCampo getValor2() {
        return this.valor2;
    }

    public CampoEnRegistro getCampo1() {
        return this.campo1;
    }

    public CampoEnRegistro getCampo2() {
        return this.campo2;
    }

    @Override
    public String toString() {
        return this.mensaje;
    }

    @Override
    public String getSugerencias() {
        // Without both fields in the record there is nothing to name, so an empty string is
        // returned.
        if (this.campo1 != null && this.campo2 != null) {
            // Built only on the first call and cached, so later changes to the list do not show;
            // the list must be non-null by then.
            if (this.strSugerencias == null) {            
                this.strSugerencias = "";
                for (ValorCampo valor : sugerencias) {
                    strSugerencias += valor.getValor() + ",";
                }
                // Removes the trailing comma: values A and B give "A,B," and then "A,B", while an
                // empty list stays "".
                if (!this.strSugerencias.equals("")) {
                    this.strSugerencias = this.strSugerencias.substring(0,
                            this.strSugerencias.length() - 1);
                }
            }
            return String.format(
                    "Los valores validos del campo %s para el campo %s %s son: %s",
                    this.campo2.getDescripcion(), this.campo1.getDescripcion(),
                    this.valor1.getValor(), this.strSugerencias);
        }
        return "";
    }
    
    @Override
    public CampoEnRegistro getCampoEnRegistro() {
    	return this.campo1;
    }
}
