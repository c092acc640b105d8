package app.layout;

import app.codec.Vertex;
import app.codec.Polygon;
import app.codec.Contour;

public final class NodeFactory extends TriangleMesher {
    @Override
    public final Polygon bridgeTriangles(int index, Polygon edge, Polygon edge2) {
        return null;
    }

    @Override
    public final Contour buildEdgeFace(Vertex vertex1, Vertex vertex2, Vertex vertex3, Vertex vertex4) {
        Contour faceList = new Contour();
        faceList.addChild(vertex3);
        faceList.addChild(vertex1);
        faceList.addChild(vertex2);
        faceList.addChild(vertex4);
        return faceList;
    }
}
