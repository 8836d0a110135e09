package utils.grl;

/** Error de la libreria de parametros, con su causa. */
public class BaseException extends Exception {
  public BaseException(String mensaje, Exception causa) {
    super(mensaje, causa);
  }
}
