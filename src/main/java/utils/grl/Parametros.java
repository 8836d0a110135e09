package utils.grl;

import com.zaxxer.hikari.HikariDataSource;
import java.sql.Connection;
import java.util.*;
import javax.sql.DataSource;

/** Fuente de parametros; sus pools de conexiones se definen en parametros.properties. */
public abstract class Parametros {
  private static final Map<String, HikariDataSource> pools = new HashMap<>();
  protected DataSource ds;

  public abstract String getParametroAP(String nombrePrm) throws BaseException;

  public abstract String getParametroAPNE(String nombrePrm) throws BaseException;

  /** Conexion del pool nombrePool, que se abre en la primera llamada y queda en ds. */
  protected Connection getConnectionPRM(String nombrePool) throws Exception {
    synchronized (pools) {
      if (!pools.containsKey(nombrePool)) {
        Properties prop = new Properties();
        prop.load(Parametros.class.getResourceAsStream("/parametros.properties"));
        HikariDataSource pool = new HikariDataSource();
        pool.setJdbcUrl(prop.getProperty(nombrePool));
        pools.put(nombrePool, pool);
      }
      ds = pools.get(nombrePool);
    }
    return ds.getConnection();
  }

  protected void closeConn(Connection conn) {
    try {
      if (conn != null) conn.close();
    } catch (Exception ex) {
    }
  }
}
