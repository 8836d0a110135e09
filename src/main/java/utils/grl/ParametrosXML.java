/*
 * Holds one shared parameter Document set by cargaParametrosXmlDoc. A lookup scans every element
 * under the root and returns the text of the first one whose "nombre" attribute equals the
 * encrypted name. Until a document is loaded, every lookup answers "PRMNOEXISTE".
 */
package utils.grl;

import org.w3c.dom.*;

import utils.encripcion.PC1;

/** Copia en memoria de los parametros, una por JVM. */
public class ParametrosXML {
  private static final ParametrosXML instancia = new ParametrosXML();
  private Document doc;

  public static ParametrosXML getInstance() {
    return instancia;
  }

  public void cargaParametrosXmlDoc(Document doc) {
    this.doc = doc;
  }

  /** Valor del parametro aplicacion.nombre, o "PRMNOEXISTE" si no esta en memoria. */
  public String getParametroAPNE(String nombrePrm) {
    if (doc != null) {
      // The whole dotted name is encrypted here, not just the part after the dot.
      String nombre = new PC1().ascii_encrypt128(nombrePrm, "PRN_KEY_PLACEHOLDER".getBytes());
      NodeList prms = doc.getDocumentElement().getElementsByTagName("*");
      for (int i = 0; i < prms.getLength(); i++)
        if (((Element) prms.item(i)).getAttribute("nombre").equals(nombre)) return prms.item(i).getTextContent();
    }
    return "PRMNOEXISTE";
  }

  public String getParametroAP(String nombrePrm) throws BaseException {
    String valor = getParametroAPNE(nombrePrm);
    // A stored value that is literally "PRMNOEXISTE" also throws.
    if (valor.equals("PRMNOEXISTE")) throw new BaseException("Parametro no existe en memoria: " + nombrePrm, null);
    return valor;
  }
}
