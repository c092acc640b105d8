/*
 * Applies a list of layer effects to a PNG encoder and returns the encoded bytes. If the first
 * layer has kind 1 and no later layer has kind 2, that layer is rendered on its own. A new encoder
 * is then built from its bytes, and the call recurses on the remaining layers. In every other
 * case, all layers are applied in order to one encoder.
 */
package app.layout;

import app.codec.PngEncoder;

public final class LayerRenderer {
    public final byte[] renderLayers(PngEncoder encoder, LayerEffect[] layers, int index, EditContext context) {
        boolean findClip;
        // findClip ends true only with at least two layers, a first layer of kind 1, and no kind 2
        // anywhere after it. For example, kinds [1,3,4] give true, [1,2] give false and [1] gives
        // false.
        if (layers.length < 2 || layers[0].getKind() != 1) {
            findClip = false;
        } else {
            findClip = false;
            int flag = 1;
            while (true) {
                if (flag >= layers.length) {
                    findClip = true;
                    break;
                } else if (layers[flag].getKind() == 2) {
                    break;
                } else {
                    flag++;
                }
            }
        }
        if (findClip) {
            layers[0].apply(encoder, index, context);
            encoder.flush();
            // The next layers start from the first layer's flushed output. Because the recursive
            // call tests the new first layer again, consecutive qualifying kind-1 layers are
            // peeled off one at a time.
            PngEncoder encoder2 = new PngEncoder(encoder.toByteArray());
            try {
                LayerEffect[] newLayers = new LayerEffect[layers.length - 1];
                for (int i = 1; i < layers.length; i++) {
                    newLayers[i - 1] = layers[i];
                }
                return renderLayers(encoder2, newLayers, index, context);
            } finally {
                // The result is already a byte array, so the intermediate encoder can be disposed
                // once the recursion returns.
                encoder2.dispose();
            }
        }
        for (LayerEffect layer : layers) {
            layer.apply(encoder, index, context);
        }
        encoder.flush();
        return encoder.toByteArray();
    }
}
