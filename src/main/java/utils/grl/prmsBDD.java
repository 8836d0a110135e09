/*
 * Resolves application parameters by name. The constructor obtains and closes one connection
 * through getConnectionPRM, and initPool is cleared once that succeeds. Afterwards, getParametroAP
 * checks the in-memory ParametrosXML store first and falls back to querying the ds connection
 * through ParametrosApp. getParametroAPNE queries ds directly.
 */
package utils.grl;

import java.sql.Connection;

public class prmsBDD extends Parametros {
  /**
   * While this is true, both lookups read only ParametrosXML.getParametroAP. Only initPoolBDDPrms
   * clears it.
   */
  boolean initPool = true;

  public prmsBDD() throws BaseException {
    initPoolBDDPrms();
  }

  public void initPoolBDDPrms() throws BaseException {
    Connection oConnBP=null;
    try {
      oConnBP = getConnectionPRM("appwebbr.admappwa");
      // This is reached only if getConnectionPRM returned without throwing.
      initPool=false;
    } catch (Exception ex) {
      throw new BaseException("error al inicializar pool de conexiones de base de datos de parametros", ex);
    } finally {
      closeConn(oConnBP);
    }
  }

  public String getParametroAP(String nombrePrm) throws BaseException {
    Connection oConnBP=null;
    ParametrosApp oPRM = null;
    try {

      if (initPool) {
        return ParametrosXML.getInstance().getParametroAP(nombrePrm);
      } else {
        String valorTmp="";
        // "PRMNOEXISTE" is the marker for an unknown name. Any other value from memory is returned
        // as is, and only the marker triggers a database query.
        if (!(valorTmp=ParametrosXML.getInstance().getParametroAPNE(nombrePrm)).equals("PRMNOEXISTE"))
          return valorTmp;
        else {
          oPRM = new ParametrosApp();
          oPRM.setConnection(oConnBP=ds.getConnection());
          if (oPRM.getParametro(nombrePrm)){
            return oPRM.getValorParametro();
          } else {
            // The catch below rewraps this exception with the lookup error message.
            throw new BaseException("Error en parametrizacion del sistema: "+nombrePrm+" no existe",new Exception("Parametro no existe!!!"));
          }
        }
      }
    } catch (Exception ex) {
      throw new BaseException("Error al buscar parametro en bdd: "+nombrePrm,ex);
    }
    finally {
      this.closeConn(oConnBP);
    }
  }

  /**
   * Unlike getParametroAP, a missing name returns the "PRMNOEXISTE" marker instead of throwing,
   * which lets callers such as getParametroAP test for absence.
   */
  public String getParametroAPNE(String nombrePrm) throws BaseException {
    Connection oConnBP=null;
    ParametrosApp oPRM = null;
    try {
      if (initPool) {
        return ParametrosXML.getInstance().getParametroAP(nombrePrm);
      } else {
          oPRM = new ParametrosApp();
          oPRM.setConnection(oConnBP=ds.getConnection());
          if (oPRM.getParametro(nombrePrm)){
            return oPRM.getValorParametro();
          } else {
              return "PRMNOEXISTE";
          }
      }
    } catch (Exception ex) {
      throw new BaseException("Error al buscar parametro en bdd: "+nombrePrm,ex);
    }
    finally {
      this.closeConn(oConnBP);
    }
  }

}
