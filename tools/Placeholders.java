/*
 * Writes the app's placeholder art and font copies, listed in tools/placeholders.txt, under a build
 * folder (run by tools/prepare-android.sh). Binary files are made at build time, not kept in git.
 * Each image is one solid shape (rect or circle) in a colour taken from its file name, with
 * optional transparent holes (the photo slots of a frame) or a word (a button's label). Files
 * named .webp hold PNG data: Android's decoders read the format from the bytes, not the name.
 * Usage: java tools/Placeholders.java <list> <out folder>
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import javax.imageio.ImageIO;

public class Placeholders {
    public static void main(String[] args) throws Exception {
        File out = new File(args[1]);
        for (String line : Files.readAllLines(new File(args[0]).toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\s+");
            if (f[0].equals("copy")) {
                File target = new File(out, f[2]);
                target.getParentFile().mkdirs();
                Files.copy(new File(f[1]).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            File target = new File(out, f[0]);
            int w = Integer.parseInt(f[1]), h = Integer.parseInt(f[2]);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(colorFor(target.getName().replaceFirst("\\.[^.]*$", "")));
            if (f[3].equals("circle")) g.fillOval(0, 0, w, h); else g.fillRect(0, 0, w, h);
            for (int i = 4; i < f.length; i++) {
                if (f[i].startsWith("word=")) {
                    drawWord(g, f[i].substring("word=".length()), w, h);
                    continue;
                }
                g.setComposite(java.awt.AlphaComposite.Clear);
                String[] r = f[i].substring("hole=".length()).split(",");
                int x0 = Integer.parseInt(r[0]), y0 = Integer.parseInt(r[1]);
                g.fillRect(x0, y0, Integer.parseInt(r[2]) - x0, Integer.parseInt(r[3]) - y0);
            }
            g.dispose();
            target.getParentFile().mkdirs();
            write(image, target);
        }
    }

    /** A button's word, white and centred on its shape, at most h / 2 high and within 7/8 of w. */
    static void drawWord(Graphics2D g, String word, int w, int h) {
        g.setColor(Color.WHITE);
        for (int size = h / 2; size > 6; size--) {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            if (g.getFontMetrics().stringWidth(word) <= w * 7 / 8) break;
        }
        FontMetrics m = g.getFontMetrics();
        g.drawString(word, (w - m.stringWidth(word)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
    }

    static void write(BufferedImage image, File target) throws IOException {
        if (!ImageIO.write(image, "png", target)) throw new IOException("no PNG writer");
    }

    /** Mid-dark colours that tell one placeholder from another and keep white text readable. */
    static Color colorFor(String name) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
        return new Color(40 + (d[0] & 0xff) % 150, 40 + (d[1] & 0xff) % 150, 40 + (d[2] & 0xff) % 150);
    }
}
