package utils.grl;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Documento XML cargado desde un string. */
public class Xml {
  private Document doc;
  private String lastError;

  /** Carga el documento; si no se puede, guarda el error del parser y entrega false. */
  public boolean bCargarDocumento(String xml) {
    try {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
      return true;
    } catch (Exception ex) {
      lastError = ex.getMessage();
      return false;
    }
  }

  public Document getXmlDocument() {
    return doc;
  }

  public String getLastError() {
    return lastError;
  }
}
