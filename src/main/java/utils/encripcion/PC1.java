/*
 * PC1 128-bit stream cipher with a letter encoding. For each byte, pc1 runs eight rounds over the
 * 16-entry key state to build a 16-bit word t. It XORs both halves of t into the byte, then XORs
 * the plaintext byte into every key entry, so each output byte depends on all earlier ones. The
 * ascii_ methods wrap pc1 with a two-letters-per-byte encoding.
 */
package utils.encripcion;

/** Cifrado PC1 de 128 bits; cada byte cifrado se escribe como dos letras de 'a' a 'p'. */
public class PC1 {

  public String ascii_encrypt128(String texto, byte[] key) {
    StringBuilder cifrado = new StringBuilder();
    for (byte c : pc1(texto.getBytes(), key, true))
      cifrado.append((char) ('a' + (c >> 4 & 15))).append((char) ('a' + (c & 15)));
    return cifrado.toString();
  }

  public String ascii_decrypt128(String texto, byte[] key) {
    byte[] c = new byte[texto.length() / 2];
    for (int i = 0; i < c.length; i++)
      c[i] = (byte) ((texto.charAt(2 * i) - 'a') * 16 + texto.charAt(2 * i + 1) - 'a');
    return new String(pc1(c, key, false));
  }

  private static byte[] pc1(byte[] entrada, byte[] key, boolean cifrar) {
    int[] k = new int[16];
    // Keys shorter than 16 bytes leave the remaining entries at zero; bytes after the sixteenth
    // are ignored.
    for (int i = 0; i < 16 && i < key.length; i++) k[i] = key[i] & 0xFF;
    int x = 0, s = 0;
    byte[] salida = new byte[entrada.length];
    for (int n = 0; n < entrada.length; n++) {
      int t = 0, w = 0;
      for (int j = 0; j < 8; j++) {
        int a = (k[2 * j] * 256 + k[2 * j + 1]) ^ w;
        x = (0x015A * a + 0x4E35 * (x + j) + s) & 0xFFFF;
        s = 0x015A * a & 0xFFFF;
        w = 0x4E35 * a + 1 & 0xFFFF;
        t ^= w ^ x;
      }
      int c = (entrada[n] & 0xFF) ^ t >> 8 ^ t & 0xFF;
      salida[n] = (byte) c;
      // la clave se mezcla con el byte en claro
      int p = cifrar ? entrada[n] & 0xFF : c;
      for (int i = 0; i < 16; i++) k[i] ^= p;
    }
    return salida;
  }
}
