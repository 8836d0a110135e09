/*
 * Before each test, PARAMETROS_APP is rebuilt from parametros.sql through the "appwebbr.admappwa"
 * pool and filled with rows whose names are PC1-encrypted. The tests check PC1 round trips and two
 * cases for prmsMemoria: it fails on an empty table or on rows that cannot be parsed. They also
 * check that prmsBDD answers getParametroAP from the in-memory copy, or the table for names
 * missing from it, and getParametroAPNE from the table.
 */
package utils.grl;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.sql.*;
import org.junit.*;
import utils.encripcion.PC1;

public class ParametrosTest {
  @Test
  public void pc1CifraYDescifra() {
    String[] c = {"PRN_KEY_PLACEHOLDER", "appwebbr.timeout", "ifnapdiakbnljkcoaiagopognjgobofn", "abcdefghijklmnop",
        "Hello", "bgklilljmg"};
    // The array holds triples of key, plaintext and expected ciphertext, and each triple is
    // checked in both directions.
    for (int i = 0; i < c.length; i += 3) {
      assertEquals(c[i + 2], new PC1().ascii_encrypt128(c[i + 1], c[i].getBytes()));
      assertEquals(c[i + 1], new PC1().ascii_decrypt128(c[i + 2], c[i].getBytes()));
    }
  }

  private static void sql(String sql, String... valores) throws Exception {
    try (Connection c = new prmsBDD().getConnectionPRM("appwebbr.admappwa")) {
      PreparedStatement ps = c.prepareStatement(sql);
      for (int i = 0; i < valores.length; i++) ps.setString(i + 1, valores[i]);
      ps.execute();
    }
  }

  private static void poner(String nombre, String valor) throws Exception {
    String cifrado = new PC1().ascii_encrypt128(nombre, "PRN_KEY_PLACEHOLDER".getBytes());
    // Deleting first makes poner replace an existing value instead of adding a second row with the
    // same name.
    sql("DELETE FROM PARAMETROS_APP WHERE NOMBRE_PARAMETRO = ?", cifrado);
    sql("INSERT INTO PARAMETROS_APP VALUES ('general', 'appwebbr', ?, ?)", cifrado, valor);
  }

  @Before
  public void tabla() throws Exception {
    sql("DROP TABLE IF EXISTS PARAMETROS_APP");
    sql(Files.readString(Path.of("src/main/resources/parametros.sql")));
  }

  @Test
  public void memoriaFallaSinFilasOConXmlInvalido() throws Exception {
    assertEquals("no existen parametros del sistema...",
        assertThrows(BaseException.class, prmsMemoria::new).getCause().getMessage());
    poner("timeout", "1");
    // Changing the type column on every row is expected to make the XML build fail with a parser
    // message about markup.
    sql("UPDATE PARAMETROS_APP SET TIPO_PARAMETRO = '1'");
    assertTrue(assertThrows(BaseException.class, prmsMemoria::new).getCause().getMessage().contains("markup"));
  }

  @Test
  public void memoria() throws Exception {
    poner("timeout", "30");
    // A value full of XML special characters must come back unchanged.
    poner("reintentos", "<&]]>");
    prmsMemoria mem = new prmsMemoria();
    assertEquals("30", mem.getParametroAP("appwebbr.timeout"));
    assertEquals("<&]]>", mem.getParametroAPNE("appwebbr.reintentos"));
    assertEquals("PRMNOEXISTE", mem.getParametroAPNE("otra.timeout"));
    assertThrows(BaseException.class, () -> mem.getParametroAP("appwebbr.nada"));
  }

  @Test
  public void bddMemoriaYTabla() throws Exception {
    poner("timeout", "30");
    // The in-memory copy is taken while timeout is 30. The later table change to 31 reaches
    // getParametroAPNE but not getParametroAP, while "nuevo", added to the table only, is still
    // found by getParametroAP.
    new prmsMemoria();
    prmsBDD bdd = new prmsBDD();
    poner("timeout", "31");
    poner("nuevo", "7");
    assertEquals("30", bdd.getParametroAP("appwebbr.timeout"));
    assertEquals("7", bdd.getParametroAP("appwebbr.nuevo"));
    assertThrows(BaseException.class, () -> bdd.getParametroAP("appwebbr.nada"));
    assertEquals("31", bdd.getParametroAPNE("appwebbr.timeout"));
    assertEquals("PRMNOEXISTE", bdd.getParametroAPNE("otra.timeout"));
  }
}
