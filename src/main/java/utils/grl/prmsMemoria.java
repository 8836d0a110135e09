package utils.grl;

import java.sql.Connection;

import utils.encripcion.PC1;

/**
 * clase que se encarga de cargar los parametros de aplicacion desde base de datos a memoria
 * mediante un xml.
 */
public class prmsMemoria extends Parametros {


    /**
     * Fills the shared ParametrosXML instance during construction; any failure aborts
     * construction.
     */
    public prmsMemoria() throws BaseException {
            cargaParametrosMem(genXMLParametros());
    }


  /**
   * carga los parametros que actualmente estan en tabla de parametros
   * @param xmlPRM parametros en memoria que estan en base de datos
   */
  private void cargaParametrosMem(String xmlPRM) throws BaseException {
    Xml oXml = null;
    try {
      oXml = new Xml();
      // If the document fails to load, the error reported includes the parser's last error.
      if (oXml.bCargarDocumento(xmlPRM)) {
        ParametrosXML.getInstance().cargaParametrosXmlDoc(oXml.getXmlDocument());
      } else throw new Exception("Error al cargar parametros de base de datos a memoria: "+oXml.getLastError());
    } catch (Exception ex) {
      throw new BaseException("Error al cargar parametros en memoria",ex);
    }
  }

  /**
   * Genera el XML de parametros para ubicarlo en memoria
   */
  private String genXMLParametros() throws BaseException {
    Connection oConnPrm=null;
    ParametrosApp prmAPP=null;
    String xmlPRM="";
    PC1 oEnc = new PC1();
    try {
      prmAPP = new ParametrosApp();
      prmAPP.setConnection(oConnPrm=getConnectionPRM("appwebbr.admappwa"));
      // An empty parameter table is an error, so memory is never loaded with an empty document.
      if (prmAPP.getParametros() > 0) {
        xmlPRM = "<Parametros>";
        while (prmAPP.SigFila()) {
          // One element is built per row, named by the parameter type. The stored name is
          // decrypted, prefixed with the application name and a dot, then encrypted again with the
          // same key.
          xmlPRM+="<"+prmAPP.getTipoParametro()+" nombre=\""+
                        oEnc.ascii_encrypt128(
                            prmAPP.getNombreAplicacion()+"."+oEnc.ascii_decrypt128(prmAPP.getNombreParametro(),"PRN_KEY_PLACEHOLDER".getBytes()), "PRN_KEY_PLACEHOLDER".getBytes()
                            )+"\">"
                            +prmAPP.getValorParametro().replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")+"</"+prmAPP.getTipoParametro()+">";
        }
        xmlPRM+="</Parametros>";
      } else throw new Exception("no existen parametros del sistema...");
    } catch (Exception ex) {
      throw new BaseException("error al obtener parametros de la base de datos",ex);
    } finally {
      closeConn(oConnPrm);
    }
    return xmlPRM;
  }

  /**
   * Lookups here read memory only; the database is never queried.
   */
  public String getParametroAPNE(String nombrePrm) throws BaseException {
    return ParametrosXML.getInstance().getParametroAPNE(nombrePrm);
  }

  public String getParametroAP(String nombrePrm) throws BaseException {
    return ParametrosXML.getInstance().getParametroAP(nombrePrm);
  }

}
