/*
 * Builds a fixed, ordered catalogue of backgrounds for the category named in the constructor, then
 * hands that list out. For "color", each entry is a ColorBackground whose colour is read from a
 * drawables id straight away. For "Texture", each entry is a FileBackground that points at a
 * bundled asset image with SCALE fit. Any other name leaves the list empty. The context is stored
 * before the factories run, because both factories attach it to every item they create.
 */
package app.background;

import android.content.Context;

import app.resources.drawables;

import java.util.ArrayList;
import java.util.List;

public class BackgroundList {

    /**
     * getItems and getResList return this list itself, so any change a caller makes shows up in
     * this object.
     */
    private List<BaseBackground> items = new ArrayList<>();
    private Context context;

    /**
     * name must not be null, since name.equals would throw; the match is case-sensitive, so
     * "texture" or "Color" give an empty list.
     */
    public BackgroundList(Context context, String name) {
        // Must be set before any createColor call: resolveColor reads resources through the item's
        // context, and with a null context getResources returns null and getColor throws
        // NullPointerException.
        this.context = context;
        items.clear();

        if (name.equals("color")) {
            // Twenty-eight entries, numbered 1 to 25 and then 27 to 29; the list keeps the order
            // of these calls.
            items.add(createColor("bg_fresh1", drawables.collage_bg_fresh1));
            items.add(createColor("bg_fresh2", drawables.collage_bg_fresh2));
            items.add(createColor("bg_fresh3", drawables.collage_bg_fresh3));
            items.add(createColor("bg_fresh4", drawables.collage_bg_fresh4));
            items.add(createColor("bg_fresh5", drawables.collage_bg_fresh5));
            items.add(createColor("bg_fresh6", drawables.collage_bg_fresh6));
            items.add(createColor("bg_fresh7", drawables.collage_bg_fresh7));
            items.add(createColor("bg_fresh8", drawables.collage_bg_fresh8));
            items.add(createColor("bg_fresh9", drawables.collage_bg_fresh9));
            items.add(createColor("bg_fresh10", drawables.collage_bg_fresh10));
            items.add(createColor("bg_fresh11", drawables.collage_bg_fresh11));
            items.add(createColor("bg_fresh12", drawables.collage_bg_fresh12));
            items.add(createColor("bg_fresh13", drawables.collage_bg_fresh13));
            items.add(createColor("bg_fresh14", drawables.collage_bg_fresh14));
            items.add(createColor("bg_fresh15", drawables.collage_bg_fresh15));
            items.add(createColor("bg_fresh16", drawables.collage_bg_fresh16));
            items.add(createColor("bg_fresh17", drawables.collage_bg_fresh17));
            items.add(createColor("bg_fresh18", drawables.collage_bg_fresh18));
            items.add(createColor("bg_fresh19", drawables.collage_bg_fresh19));
            items.add(createColor("bg_fresh20", drawables.collage_bg_fresh20));
            items.add(createColor("bg_fresh21", drawables.collage_bg_fresh21));
            items.add(createColor("bg_fresh22", drawables.collage_bg_fresh22));
            items.add(createColor("bg_fresh23", drawables.collage_bg_fresh23));
            items.add(createColor("bg_fresh24", drawables.collage_bg_fresh24));
            items.add(createColor("bg_fresh25", drawables.collage_bg_fresh25));
            items.add(createColor("bg_fresh27", drawables.collage_bg_fresh27));
            items.add(createColor("bg_fresh28", drawables.collage_bg_fresh28));
            items.add(createColor("bg_fresh29", drawables.collage_bg_fresh29));
        } else if (name.equals("Texture")) {
            // All twelve entries carry the name basic_01 and pass the same string as path and
            // assetPath, so only assetPath (texture1.jpg to texture12.jpg) or list position tells
            // them apart.
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture1.jpg", "common_bg" + "/basic/texture1.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture2.jpg", "common_bg" + "/basic/texture2.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture3.jpg", "common_bg" + "/basic/texture3.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture4.jpg", "common_bg" + "/basic/texture4.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture5.jpg", "common_bg" + "/basic/texture5.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture6.jpg", "common_bg" + "/basic/texture6.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture7.jpg", "common_bg" + "/basic/texture7.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture8.jpg", "common_bg" + "/basic/texture8.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture9.jpg", "common_bg" + "/basic/texture9.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture10.jpg", "common_bg" + "/basic/texture10.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture11.jpg", "common_bg" + "/basic/texture11.jpg"));
            items.add(createTexture("basic_01", Background.FitMode.SCALE, "common_bg" + "/basic/texture12.jpg", "common_bg" + "/basic/texture12.jpg"));
        }

    }

    public List<BaseBackground>  getItems() {
        return items;
    }

    public List<BaseBackground> getResList() {
        return getItems();
    }

    /**
     * Of the setters called here, setName, setPath and setSourceType land in BaseBackground's
     * empty bodies; only assetPath, source and mode are stored, and these are what loadBitmap and
     * the getters read.
     */
    protected FileBackground createTexture(String name, Background.FitMode mode, String path, String assetPath) {
        FileBackground texture = new FileBackground();
        texture.setContext(context);

        texture.setName(name);
        texture.setPath(path);
        texture.setSourceType(Background.Source.ASSERT);

        texture.setAssetPath(assetPath);
        // ASSERT makes loadBitmap decode assetPath through decodeAsset, because FileBackground
        // intercepts only CACHE.
        texture.setSource(Background.Source.ASSERT);
        texture.setMode(mode);

        return texture;
    }

    /**
     * The colour is resolved eagerly while the list is built; source stays null, so loadBitmap on
     * these items returns null and the colour is reachable only through getColor.
     */
    protected ColorBackground createColor(String name, int colorId) {
        ColorBackground color = new ColorBackground();
        color.setContext(context);
        color.setName(name);

        color.resolveColor(colorId);

        return color;
    }
}
