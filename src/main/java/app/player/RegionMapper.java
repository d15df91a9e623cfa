/*
 * Combines four roles chosen by interface: a cursor-to-list converter, a JSON reader for binary
 * image records, a non-negative long check and a bundle factory, next to static drawing helpers.
 * Each drawing helper takes a bit mask and, for each set bit, swaps one argument for a fixed value
 * such as 0L, 1.0F, SolidFill.INSTANCE, null, 3, the scope's center or a size from offsetBetween,
 * then makes one call on the scope. The variant field is read only by isValid, and appendAndFail
 * never returns normally.
 */
package app.player;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.Bundleable;
import com.syvaro.alwayson.R;
import com.syvaro.alwayson.services.QuickSettingsToggle;

import drawing.BasicDrawingScope;
import drawing.DrawingScope;
import drawing.PathStyle;
import drawing.ShapeStyle;
import drawing.SolidFill;
import eventstore.EventStore;
import geometry.Offsets;
import geometry.Sizes;
import graphics.BrushSpec;
import graphics.ColorTint;
import graphics.ImageData;
import graphics.ImageTint;
import graphics.PathShape;
import graphics.ShaderSpec;
import mapping.CategoryMapping;
import report.BinaryImage;
import report.ReportConstants;
import reportjson.ReportJsonTransform;
import runtime.GroupComposer;
import runtime.RuntimeErrors;
import sizing.SizeFactory;
import transport.ContextBuilders;
import transport.TransportContext;
import uinode.NodeUpdater;
import validation.Validator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RegionMapper implements Validator, EventStore.Function, ReportJsonTransform.ObjectParser, Bundleable.Creator {

    public final int variant;

    public RegionMapper(final int variant) {
        this.variant = variant;
    }

    // In the static helpers below, a set bit in the mask replaces the matching argument with its default.

    public static long offsetBetween(final long posA, final long posB) {
        // Size reduced component-wise by the offset.
        return SizeFactory.of(Sizes.width(posA) - Offsets.x(posB), Sizes.height(posA) - Offsets.y(posB));
    }

    public static void drawCircleWithDefaults(final DrawingScope p, final long posUs, final float speed,
                              final long matOffset, final int overflowsReducedDefault,
                              final int flags) {
        // Bit 4 centers the circle on the scope's center instead of matOffset; bit 64 sends 3 as
        // the last argument; no other bit is read.
        final boolean useOverflowsReducedDefault = (flags & 4) != 0;
        final long matrixOffset = useOverflowsReducedDefault ? p.getCenter() : matOffset;
        p.drawCircle(posUs, speed, matrixOffset, 1.0F, SolidFill.INSTANCE, null,
                (flags & 64) != 0 ? 3 : overflowsReducedDefault);
    }

    public static void drawImageWithDefaults(final DrawingScope p, final ImageData mediaItem,
                          final long posUs, final long matOffset, final long posAlt,
                          final float speed, final ColorTint listener,
                          final int overflowsReducedDefault, final int flags) {
        // Bits 2, 16, 32, 64, 256 and 512 each decide one argument; matOffset is always passed
        // third, and bit 16 also puts it fifth in place of posAlt. Without bit 256 the overflows
        // argument is 0, not a value from the caller.
        final long matrixBase = (flags & 2) != 0 ? 0L : posUs;
        final long matrixOffset = (flags & 16) != 0 ? matOffset : posAlt;
        final float shear = (flags & 32) != 0 ? 1.0F : speed;
        final SolidFill polar = (flags & 64) != 0 ? SolidFill.INSTANCE : null;
        final int overflows = (flags & 256) != 0 ? 3 : 0;
        final int matrixFlip = (flags & 512) != 0 ? 1 : overflowsReducedDefault;

        p.drawImage(mediaItem, matrixBase, matOffset, 0L,
                matrixOffset, shear, polar, listener, overflows, matrixFlip);
    }

    public static void drawImageAtOrigin(final BasicDrawingScope p, final ImageData mediaItem, final ImageTint listener) {
        // Draws at offset 0 with fixed 1.0F and SolidFill.INSTANCE, so only the image and the tint
        // vary.
        p.drawImageAt(mediaItem, 0L, 1.0F, SolidFill.INSTANCE, listener, 3);
    }

    public static void drawBrushLineWithDefaults(final BasicDrawingScope p, final BrushSpec content, final long posUs, final long matOffset,
                          final float speed, final float overflows, final int overflowsReducedDefault) {
        // Here overflowsReducedDefault serves as the mask: bit 64 replaces overflows with 1.0F,
        // and the other trailing arguments are fixed.
        p.drawBrushLine(content, posUs, matOffset,
                speed, 0, null,
                (overflowsReducedDefault & 64) != 0 ? 1.0F : overflows,
                null, 3);
    }

    public static void drawLineWithDefaults(final DrawingScope p, final long posUs, final long matOffset, final long posAlt,
                           final float speed, final int overflowsReducedDefault, final int flags, final int overflows) {
        // The mask is the last parameter, overflows: bit 16 sends 0 instead of
        // overflowsReducedDefault and bit 256 sends 3 instead of flags, while posUs, matOffset and
        // posAlt pass through unchanged.
        final boolean useAlt = (overflows & 16) != 0;
        final long matrixOffset = matOffset;

        final long polar = posUs;
        final int overflows2 = useAlt ? 0 : overflowsReducedDefault;
        final int matrixFlip = (overflows & 256) != 0 ? 3 : flags;
        p.drawLine(polar, matrixOffset, posAlt, speed,
                overflows2, null, 1.0F, null, matrixFlip);
    }

    public static void drawBrushPathWithDefaults(final DrawingScope p, final PathShape timeline, final BrushSpec content,
                            final float speed, final PathStyle listener, final int overflowsReducedDefault) {
        // Bits 4, 8 and 32 pick 1.0F, SolidFill.INSTANCE and 3; without bit 32 the last argument
        // is 0.
        p.drawBrushPath(timeline, content,
                (overflowsReducedDefault & 4) != 0 ? 1.0F : speed,
                (overflowsReducedDefault & 8) != 0 ? SolidFill.INSTANCE : listener,
                null,
                (overflowsReducedDefault & 32) != 0 ? 3 : 0);
    }

    public static void drawColorPathWithDefaults(final DrawingScope p, final PathShape timeline, final long posUs,
                          final PathStyle listener, final int overflowsReducedDefault) {
        // Only bit 8 is read, choosing SolidFill.INSTANCE over the given style; every other
        // argument after the position is fixed.
        p.drawColorPath(timeline, posUs, 1.0F,
                (overflowsReducedDefault & 8) != 0 ? SolidFill.INSTANCE : listener, null, 3);
    }

    public static void drawBrushRectWithDefaults(final BasicDrawingScope p, final BrushSpec content, final long posUs, final long matOffset,
                             final float speed, final ShapeStyle listener, final int overflowsReducedDefault) {
        final boolean useCompensation = (overflowsReducedDefault & 2) != 0;
        // Bit 2 moves the origin to 0; bit 4 then sizes the rectangle from that origin to the far
        // edge of the draw size. Example: a draw size of 100 by 80 with origin (10, 20) gives 90
        // by 60, and with bit 2 set the full 100 by 80.
        final long matrixBase = useCompensation ? 0L : posUs;

        p.drawBrushRect(content, matrixBase,
                (overflowsReducedDefault & 4) != 0
                        ? offsetBetween(p.getDrawSize(), matrixBase) : matOffset,
                (overflowsReducedDefault & 8) != 0 ? 1.0F : speed,
                (overflowsReducedDefault & 16) != 0 ? SolidFill.INSTANCE : listener,
                null, 3);
    }

    public static void drawColorRectWithDefaults(final DrawingScope p, final long posUs, final long matOffset,
                       final float speed, final ColorTint listener, final int overflowsReducedDefault) {
        // posUs goes first and 0L second; bit 4 fills the whole scope size, bit 32 drops the tint
        // to null, and bit 64 picks 3 over 0 for the last argument.
        p.drawColorRect(posUs, 0L,
                (overflowsReducedDefault & 4) != 0
                        ? offsetBetween(p.getSize(), 0L) : matOffset,
                (overflowsReducedDefault & 8) != 0 ? 1.0F : speed,
                SolidFill.INSTANCE, (overflowsReducedDefault & 32) != 0 ? null : listener,
                (overflowsReducedDefault & 64) != 0 ? 3 : 0);
    }

    public static void drawBrushRoundRectWithDefaults(final BasicDrawingScope p, final ShaderSpec scheduled, final long posUs,
                                 final long matOffset, final long posAlt,
                                 final ShapeStyle listener, final int overflowsReducedDefault) {
        final boolean useCompensation = (overflowsReducedDefault & 2) != 0;
        // As in drawBrushRectWithDefaults, the size under bit 4 depends on the origin chosen by bit 2.
        final long matrixBase = useCompensation ? 0L : posUs;

        // Bit 32 picks SolidFill.INSTANCE; the fifth argument is always 1.0F and the last always
        // 3.
        p.drawBrushRoundRect(scheduled, matrixBase,
                (overflowsReducedDefault & 4) != 0
                        ? offsetBetween(p.getDrawSize(), matrixBase) : matOffset,
                posAlt, 1.0F,
                (overflowsReducedDefault & 32) != 0 ? SolidFill.INSTANCE : listener,
                null, 3);
    }

    public static void drawColorRoundRectWithDefaults(final DrawingScope p, final long windowIndex, final long posUs,
                               final long posAlt, final long overflows,
                               final ShapeStyle listener, final int overflowsReducedDefault) {
        final boolean useEpsilon = (overflowsReducedDefault & 2) != 0;
        // Bit 2 is the only bit read; it replaces posUs with 0 as the second argument, and the
        // last argument is always 3.
        final long matrixRow = useEpsilon ? 0L : posUs;
        final int overflows2 = 3;

        p.drawColorRoundRect(windowIndex, matrixRow,
                posAlt, overflows,
                listener, 1.0F, null, overflows2);
    }

    public static String getToggleTitle(final QuickSettingsToggle t) {
        // Resolves the quick-settings title resource through the toggle's own string lookup.
        return t.getString(R.string.quick_settings_title);
    }

    public static StringBuilder newBuilder(final String s) {
        return new StringBuilder().append(s);
    }

    public static void bindRow(final int header, final GroupComposer b, final int label, final NodeUpdater listener) {
        // Starts the group keyed by header, then updates node label with the listener; the group
        // is not ended here.
        b.startGroup(header);
        b.updateNode(label, listener);
    }

    public static void appendAndFail(final StringBuilder b, final int index, final String msg,
                              final String detail, final String failMsg) {
        b.append(index);
        b.append(msg);
        b.append(detail);
        b.append(failMsg);
        // fail receives the four parts joined in order; the throw null after it keeps the method
        // from returning normally, raising NullPointerException if fail does return.
        RuntimeErrors.fail(b.toString());
        throw null;
    }

    @Override
    public Object apply(Object o) {
        // Consumes the cursor from its current position to the end, reading columns 1, 2 and 3 of
        // each row into one context; an empty cursor yields an empty list.
        final Cursor cursor = (Cursor) o;
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            final TransportContext.Builder builder = ContextBuilders.newBuilder();
            builder.setName(cursor.getString(1));
            builder.category = CategoryMapping.fromValue(cursor.getInt(2));
            final String payload = cursor.getString(3);
            // A null column stays null; otherwise the text is decoded as standard Base64 into
            // bytes.
            builder.payload = payload == null ? null : Base64.decode(payload, Base64.DEFAULT);

            final TransportContext context = builder.build();
            contexts.add(context);
        }
        return contexts;
    }

    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        String name = null;
        String uuid = null;
        Long baseAddress = null;
        Long size = null;
        // Keys may come in any order; unknown keys are skipped, and a repeated key keeps its last
        // value.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                // The value is decoded as Base64 without line wrapping and the bytes are read as
                // text in ReportConstants.CHARSET.
                case "uuid":
                    // The uuid is optional and stays null when absent.
                    uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), ReportConstants.CHARSET);
                    break;
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing names are gathered in a fixed order, baseAddress, size, name; a record lacking
        // size and name fails with "Missing required properties: size name".
        String missing = "";
        if (baseAddress == null) {
            missing = missing.concat(" baseAddress");
        }
        if (size == null) {
            missing = missing.concat(" size");
        }
        if (name == null) {
            missing = StringConcat.concat(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Reached only when all three required values are present, so the unboxing cannot hit
        // null; uuid may still be null.
        return new BinaryImage(baseAddress.longValue(), name, uuid, size.longValue());
    }

    @Override
    public boolean isValid(Object object) {
        // Every variant, unknown ones included, accepts a boxed long that is zero or greater.
        switch (variant) {
            case 0: return (long) object >= 0L;
            case 1: return (long) object >= 0L;
            case 2: return (long) object >= 0L;
            case 3: return (long) object >= 0L;
            case 4: return (long) object >= 0L;
            default: return (long) object >= 0L;
        }
    }

    @Override
    public Bundleable fromBundle(final Bundle bundle) {
        // Ignores variant and hands the bundle to an outside static factory.
        return com.applovin.exoplayer2.h.a.a_2.b(bundle);
    }
}
