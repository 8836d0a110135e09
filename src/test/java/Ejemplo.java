/*
 * For each name given on the command line, prints the in-memory value, the table value and the
 * getParametroAP result. If that last call throws, the error message and its cause are printed
 * instead.
 */
import utils.grl.BaseException;
import utils.grl.prmsBDD;
import utils.grl.prmsMemoria;

/** Muestra cada parametro dado en memoria, en tabla y por getParametroAP. */
public class Ejemplo {
  public static void main(String[] args) throws Exception {
    prmsBDD bdd = new prmsBDD();
    prmsMemoria mem = new prmsMemoria();
    for (String nombre : args) {
      String ap;
      try {
        ap = bdd.getParametroAP(nombre);
      } catch (BaseException ex) {
        ap = ex.getMessage() + " (" + ex.getCause().getMessage() + ")";
      }
      System.out.println(nombre + ": memoria=" + mem.getParametroAPNE(nombre) + " tabla="
          + bdd.getParametroAPNE(nombre) + " AP=" + ap);
    }
  }
}
