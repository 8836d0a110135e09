/*
 * Reads PARAMETROS_APP through a caller-supplied connection, so setConnection must come first.
 * Each query replaces the single shared ResultSet. After that, SigFila and the column getters read
 * whichever row the cursor is on. Parameter names are stored PC1-encrypted, so lookups encrypt the
 * name before comparing.
 */
package utils.grl;

import java.sql.*;

import utils.encripcion.PC1;

/** Lectura de la tabla PARAMETROS_APP por la conexion dada. */
public class ParametrosApp {
  private Connection conn;
  private ResultSet rs;

  public void setConnection(Connection conn) {
    this.conn = conn;
  }

  /** Consulta todos los parametros y entrega cuantos son. */
  public int getParametros() throws SQLException {
    rs = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
        .executeQuery("SELECT * FROM PARAMETROS_APP");
    // Counts rows by jumping to the last row, which needs the scroll-insensitive cursor; an empty
    // table gives 0.
    rs.last();
    int filas = rs.getRow();
    // Rewinds so that the first SigFila call lands on row 1.
    rs.beforeFirst();
    return filas;
  }

  /** Busca el parametro aplicacion.nombre y lo deja como fila actual. */
  public boolean getParametro(String nombrePrm) throws SQLException {
    // The name must contain a dot; without one, indexOf gives -1 and substring throws.
    int punto = nombrePrm.indexOf('.');
    PreparedStatement ps = conn.prepareStatement(
        "SELECT * FROM PARAMETROS_APP WHERE NOMBRE_APLICACION = ? AND NOMBRE_PARAMETRO = ?");
    ps.setString(1, nombrePrm.substring(0, punto));
    // Only the text after the first dot is encrypted: for "appwebbr.timeout" the application is
    // "appwebbr" and the encrypted part is "timeout".
    ps.setString(2, new PC1().ascii_encrypt128(nombrePrm.substring(punto + 1), "PRN_KEY_PLACEHOLDER".getBytes()));
    rs = ps.executeQuery();
    return rs.next();
  }

  public boolean SigFila() throws SQLException {
    return rs.next();
  }

  public String getTipoParametro() throws SQLException {
    return rs.getString("TIPO_PARAMETRO");
  }

  public String getNombreAplicacion() throws SQLException {
    return rs.getString("NOMBRE_APLICACION");
  }

  public String getNombreParametro() throws SQLException {
    return rs.getString("NOMBRE_PARAMETRO");
  }

  public String getValorParametro() throws SQLException {
    return rs.getString("VALOR_PARAMETRO");
  }
}
