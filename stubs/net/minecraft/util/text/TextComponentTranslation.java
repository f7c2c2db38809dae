// Stand-in of Minecraft 1.12.2's TextComponentTranslation (not the real game): a key turned into
// text from the language the client loaded; the key itself when it has no text.
package net.minecraft.util.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TextComponentTranslation implements ITextComponent {
    private static final Properties LANGUAGE = new Properties();
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** Host side: the client loads assets/<domain>/lang/en_us.lang from the classpath. */
    public static void loadLanguage(String domain) {
        try (InputStream in = TextComponentTranslation.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang")) {
            if (in == null)
                System.err.println("Missing language file of " + domain);
            else
                LANGUAGE.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String func_150260_c() {
        return String.format(LANGUAGE.getProperty(key, key), args);
    }
}
