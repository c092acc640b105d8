package app.layout;

import app.codec.ConnectionRef;
import app.codec.EdgeSlot;
import app.codec.FaceList;

public final class NodeFactory extends TriangleMesher {
    @Override
    public final EdgeSlot bridgeTriangles(int index, EdgeSlot edge, EdgeSlot edge2) {
        return null;
    }

    @Override
    public final FaceList buildEdgeFace(ConnectionRef vertex1, ConnectionRef vertex2, ConnectionRef vertex3, ConnectionRef vertex4) {
        FaceList faceList = new FaceList();
        faceList.add(vertex3);
        faceList.add(vertex1);
        faceList.add(vertex2);
        faceList.add(vertex4);
        return faceList;
    }
}
