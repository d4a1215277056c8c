/*
 * Reads a binary model asset into a tree of scene nodes and animates that tree. load reads the
 * whole asset into memory, then reads its sections in a fixed order: nodes, meshes, materials,
 * transform tracks, color key sets and bones. Once the stream is closed, it links these by index:
 * it picks a shader for each mesh, wraps each mesh in a SkinnedMaterial, and attaches tracks,
 * children and color keys. setTime samples each node's track into its local matrix and advances
 * its animated colors, optionally recursing into ModelNode children.
 */
package com.briridor.engine.extension.model;

import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.texture.AssetTextureSource;
import com.briridor.engine.texture.Texture;
import com.briridor.engine.texture.TextureFilter;
import com.briridor.engine.texture.TextureWrap;
import com.briridor.engine.extension.math.QuaternionUtils;
import com.briridor.engine.extension.mesh.MeshBuffer;
import com.briridor.engine.extension.shader.BasicShader;
import com.briridor.engine.extension.shader.SkinnedShader;
import com.briridor.engine.extension.shader.TexturedColorShader;
import com.briridor.engine.extension.shader.TexturedShader;
import com.briridor.engine.extension.shader.TexturedSkinnedShader;
import com.briridor.engine.extension.shader.VertexColorShader;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A node of a hierarchical 3d model loaded from a .c3d asset. Loading returns the root node of the hierarchy.
 * A node may have meshes and a transform track attached to it.
 */
public final class ModelNode extends SceneNode {
    /**
     * Frames sampled by setTime to rebuild the local matrix; when null, the local matrix from the
     * file is kept.
     */
    TransformTrack track;
    private float time;
    
    /**
     * Nodes are created only by load, one for each node record in the file.
     */
    private ModelNode(SceneRenderer renderer, String id) {
        super(renderer, id);
    }

    /**
     * Loads the specified model.
     *
     * @param renderer   the SceneRenderer instance
     * @param filename   the model file (.c3d format)
     * @param mipmaps    passed on to the texture sources
     *
     * @return The root node of the model hierarchy, or null if reading failed.
     */
    public static ModelNode load(SceneRenderer renderer, String filename, boolean mipmaps) {

        long startTime = System.currentTimeMillis();

        try {
            // The whole asset is copied into a byte array so that name strings can be decoded
            // directly from it at the stream's tracked offset.
            InputStream is = renderer.getContext().getAssets().open("c3d/" + filename);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int count; (count = is.read(chunk)) > 0; ) bytes.write(chunk, 0, count);
            byte[] binaryContents = bytes.toByteArray();
            is.close();

            // TrackingInputStream counts the bytes consumed, so getPosition is the offset into
            // binaryContents of the next field that DataInputStream will read as big-endian data.
            TrackingInputStream stream = new TrackingInputStream(binaryContents);
            DataInputStream data = new DataInputStream(stream);

            // skip the header
            data.skip(12);

            // Each node record holds a name, child indices, mesh indices, a track index and a
            // 16-float local matrix.
            int nodeCount = data.readInt();
            ModelNode[] nodes = new ModelNode[nodeCount];
            int[][] nodeChildren = new int[nodeCount][];
            int[][] nodeMeshes = new int[nodeCount][];
            int[] nodeTracks = new int[nodeCount];

            for (int i = 0; i < nodeCount; i++) {
                // The length is given in UTF-16 code units and doubled to bytes, so 4 becomes 8.
                // The string is decoded in place and then skipped past.
                int nameLength = data.readInt() * 2;
                String name = new String(binaryContents, stream.getPosition(), nameLength, "UTF-16");
                data.skip(nameLength);

                int childCount = data.readInt();
                nodeChildren[i] = new int[childCount];
                for (int j = 0; j < childCount; j++) {
                    // Child indices point into the nodes array and are resolved only after every
                    // node exists, because a child may come later in the file.
                    nodeChildren[i][j] = data.readInt();
                }

                int meshCount = data.readInt();
                nodeMeshes[i] = new int[meshCount];
                for (int j = 0; j < meshCount; j++) {
                    nodeMeshes[i][j] = data.readInt();
                }

                // A negative track index means the node has no track; it is resolved after all
                // sections are read.
                nodeTracks[i] = data.readInt();

                // read the local matrix data
                float[] matrixData = new float[16];
                // The 16 floats are stored as given; setTime later treats elements 12 to 14 as the
                // translation.
                for (int j = 0; j < 4*4; j++) {
                    matrixData[j] = data.readFloat();
                }

                nodes[i] = new ModelNode( renderer, name );
                nodes[i].setLocalMatrix(matrixData);
            }

            // the number of meshes that this model contains...
            int meshCount = data.readInt();

            // Per-mesh counts are kept because the shader for each mesh is chosen only after the
            // bones have been read.
            int[] meshMaterials = new int[meshCount];
            MeshBuffer[] meshData = new MeshBuffer[meshCount];
            int[] numColors = new int[meshCount];
            int[] numTexcoords = new int[meshCount];
            int numWeights[] = new int[meshCount];

            for (int i = 0; i < meshCount; i++) {

                int vertexCount = data.readInt();
                numColors[i] = data.readInt();
                numTexcoords[i] = data.readInt();
                numWeights[i] = data.readInt();
                int numPartIndices = data.readInt();
                int[] partIndices = new int[numPartIndices];
                for (int j = 0; j < numPartIndices; j++)
                    partIndices[j] = data.readInt();

                // Stride in floats: 8 for position and normal, 2 per texcoord set, 4 per color
                // set, 2 per weight. Example: 1 texcoord, no colors, 2 weights gives 2 + 8 + 4 =
                // 14 floats.
                int vertexStride = numTexcoords[i] * 2 + 8 + numColors[i] * 4 + numWeights[i] * 2;

                // Vertices are interleaved, vertexStride floats per vertex in the order the file
                // gives them.
                float[] vertices = new float[vertexCount*vertexStride];

                for (int vertex = 0; vertex < vertexCount; vertex++) {
                    for (int j = 0; j < vertexStride; j++) {
                        vertices[vertex*vertexStride+j] = data.readFloat();
                    }
                }

                // indexCount counts triangles, each made of three short indices.
                int indexCount = data.readInt();

                short[] indices = new short[indexCount*3];

                for (int index = 0; index < indexCount*3; index++) {
                    indices[index] = data.readShort();
                }

                // This index may be negative or past the material count; both cases give a
                // material with no color.
                meshMaterials[i] = data.readInt();
                // Attribute sizes in order: position, normal, optional texcoord, optional color,
                // then two weight attributes. Each entry is four times its float count, so the
                // total matches vertexStride. Example: one texcoord, no colors and 2 weights give
                // {16, 16, 8, 8, 8}.
                int[] meshLayout = numWeights[i] == 0 ?
                        (numColors[i] == 0 ?
                                (numTexcoords[i] > 0 ? new int[]{16, 16, 8} : new int[]{16, 16} ) :
                                (numTexcoords[i] > 0 ? new int[]{16, 16, 8, 16} : new int[]{16, 16, 16} )
                        ) :
                        (numColors[i] == 0 ?
                                (numTexcoords[i] > 0 ? new int[]{16, 16, 8, numWeights[i]*4, numWeights[i]*4} : new int[]{16, 16, numWeights[i]*4, numWeights[i]*4} ) :
                                (numTexcoords[i] > 0 ? new int[]{16, 16, 8, 16, numWeights[i]*4, numWeights[i]*4} : new int[]{16, 16, 16, numWeights[i]*4, numWeights[i]*4} )
                        );

                meshData[i] = new MeshBuffer(vertices, meshLayout, indices);
            }

            // Each material record holds two ints, a color key index, a base RGBA and an optional
            // texture with wrap flags.
            int materialCount = data.readInt();
            int[] materialColorKeys = new int[materialCount];
            AnimatedColor[] materials = new AnimatedColor[materialCount];

            for (int i = 0; i < materialCount; i++) {
                materials[i] = new AnimatedColor();

                int r = data.readInt();
                int g = data.readInt();

                // A value of -1 means the material has no color keys; the keys are attached at the
                // end of load.
                materialColorKeys[i] = data.readInt();

                float rRatio = data.readFloat();
                float gRatio = data.readFloat();
                float bRatio = data.readFloat();
                float aRatio = data.readFloat();

                materials[i].setRgba(rRatio, gRatio, bRatio, aRatio);

                // A length of zero means the material has no texture, and no wrap flags follow.
                int imageNameLength = data.readInt() * 2;
                if (imageNameLength > 0) {
                    String imageName = new String(binaryContents, stream.getPosition(), imageNameLength, "UTF-16");

                    data.skip(imageNameLength);

                    imageName = "c3d/textures/" + imageName;

                    boolean wrapU = data.readInt() != 0;
                    boolean wrapV = data.readInt() != 0;

                    TextureWrap wrapS = wrapU ? TextureWrap.REPEAT : TextureWrap.CLAMP_TO_EDGE;
                    TextureWrap wrapT = wrapV ? TextureWrap.REPEAT : TextureWrap.CLAMP_TO_EDGE;
                    // The texture is registered with the renderer's textures, and the first entry
                    // of the returned array is used.
                    Texture texture = renderer.getTextures().addTextures(new AssetTextureSource(renderer.getContext(), imageName, wrapS, wrapT,
                            TextureFilter.LINEAR, TextureFilter.LINEAR, mipmaps), null)[0];
                    materials[i].setTexture(texture);
                }
            }

            // One frame rate is read for the whole model and shared by every transform track and
            // color key set.
            int frameRate = data.readInt();
            int trackCount = data.readInt();
            TransformTrack[] transforms = new TransformTrack[trackCount];

            for (int i = 0; i < trackCount; i++) {
                int trackFrameCount = data.readInt();
                float[] translations = new float[trackFrameCount * 3];
                float[] rotations = new float[trackFrameCount * 4];
                float[] scaling = new float[trackFrameCount * 3];
                // Each frame holds 10 floats: translation xyz, rotation quaternion xyzw and scale
                // xyz, split into three parallel arrays.
                for (int j = 0; j < trackFrameCount; j++) {
                    translations[j*3  ] = data.readFloat();
                    translations[j*3+1] = data.readFloat();
                    translations[j*3+2] = data.readFloat();

                    rotations   [j*4  ] = data.readFloat();
                    rotations   [j*4+1] = data.readFloat();
                    rotations   [j*4+2] = data.readFloat();
                    rotations   [j*4+3] = data.readFloat();

                    scaling     [j*3  ] = data.readFloat();
                    scaling     [j*3+1] = data.readFloat();
                    scaling     [j*3+2] = data.readFloat();
                }
                transforms[i] = new TransformTrack( frameRate, trackFrameCount, translations, rotations, scaling );
            }

            int keyCount = data.readInt();
            ColorKeys[] keys = new ColorKeys[keyCount];

            // Each color key set is a frame count followed by four floats per frame.
            for (int i = 0; i < keyCount; i++) {
                int keyframeCount = data.readInt();

                float[] keyframeValues = new float[keyframeCount*4];

                for (int j = 0; j < keyframeCount; j++) {
                    keyframeValues[j*4  ] = data.readFloat();
                    keyframeValues[j*4+1] = data.readFloat();
                    keyframeValues[j*4+2] = data.readFloat();
                    keyframeValues[j*4+3] = data.readFloat();
                }
                keys[i] = new ColorKeys(frameRate, keyframeCount, keyframeValues);
            }

            int numBones = data.readInt();
            Bone[] bones = new Bone[numBones];

            // Each bone holds a 16-float offset matrix and then a node index; it can be resolved
            // at once because every node was created earlier.
            for (int i = 0; i < numBones; i++) {
                bones[i] = new Bone();
                float[] bindPose = bones[i].offsetMatrix;
                for (int j = 0; j < 16; j++)
                    bindPose[j] = data.readFloat();
                int boneHierarchyIndex = data.readInt();
                bones[i].node = nodes[boneHierarchyIndex];
            }

            data.close();

            // These four programs are shared by all unskinned meshes. Skinned programs are built
            // per mesh, because they depend on the bone count and the weight count.
            ShaderProgram basicProgram = renderer.getPrograms().addPrograms(new BasicShader(), null)[0];
            ShaderProgram texturedProgram = renderer.getPrograms().addPrograms(new TexturedShader(), null)[0];
            ShaderProgram colorsProgram = renderer.getPrograms().addPrograms(new VertexColorShader(), null)[0];
            ShaderProgram texturedColorsProgram = renderer.getPrograms().addPrograms(new TexturedColorShader(), null)[0];

            for (int i = 0; i < nodeCount; i++) {
                for (int j = 0; j < nodeMeshes[i].length; j++) {
                    // A skinned shader is used only when the mesh has weights, the model has bones
                    // and the mesh has no vertex colors. Example: 2 weights, 20 bones, no colors
                    // and one texcoord give TexturedSkinnedShader(20, 2). A weighted mesh with
                    // colors gets a color program.
                    ShaderProgram program = numWeights[nodeMeshes[i][j]] > 0 && bones.length > 0 ?
                        ( numColors[nodeMeshes[i][j]] == 0 ?
                            (numTexcoords[nodeMeshes[i][j]] > 0 ? renderer.getPrograms().addPrograms(new TexturedSkinnedShader(bones.length, numWeights[nodeMeshes[i][j]]), null)[0] : renderer.getPrograms().addPrograms(new SkinnedShader(bones.length, numWeights[nodeMeshes[i][j]]), null)[0] ) :
                            (numTexcoords[nodeMeshes[i][j]] > 0 ? texturedColorsProgram : colorsProgram) ) :
                        (numColors[nodeMeshes[i][j]] == 0 ?
                            (numTexcoords[nodeMeshes[i][j]] > 0 ? texturedProgram : basicProgram) :
                            (numTexcoords[nodeMeshes[i][j]] > 0 ? texturedColorsProgram : colorsProgram) );

                    // Mesh buffers are created once per node reference to a mesh.
                    MeshBuffers meshBuffers = renderer.getMeshes().createMeshes(meshData[nodeMeshes[i][j]], null)[0];
                    // Every material receives the full bone array. A material index within range
                    // picks the shared AnimatedColor; any other index gives a null color.
                    Material material = new SkinnedMaterial(renderer, meshBuffers, program, bones, materials.length > meshMaterials[nodeMeshes[i][j]] ? (meshMaterials[nodeMeshes[i][j]] >= 0 ? materials[meshMaterials[nodeMeshes[i][j]]] : null) : null);
                    nodes[i].addMaterial(material);
                }

                // A negative track index gives a null track, so setTime leaves that node's matrix
                // unchanged.
                TransformTrack nodeTrack = nodeTracks[i] >= 0 ? transforms[nodeTracks[i]] : null;
                nodes[i].setTrack( nodeTrack );

                // Children are linked only now, so a child index may point to any node, including
                // one that came later in the file.
                for (int j = 0; j < nodeChildren[i].length; j++)
                    nodes[i].addChild( nodes[nodeChildren[i][j]] );
            }

            // Keys are attached to the same AnimatedColor objects the materials already hold, so
            // those materials see the keys as well.
            for (int i = 0; i < materialCount; i++) {
                if (materialColorKeys[i] == -1)
                    continue; // no animated color keys
                materials[i].setKeys(keys[materialColorKeys[i]]);
            }

            System.out.println("------TIME TO LOAD: " + (System.currentTimeMillis() - startTime));

            // Node 0 is treated as the root of the hierarchy.
            return nodes[0];
        } catch ( IOException ex ) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Every material's color on this node must be an AnimatedColor or null, or the cast below
     * fails.
     */
    public void setTime(float time, boolean traverseColors, boolean traverseChildren) {
        this.time = time;

        if (traverseColors && materials != null) {
            for (int i = 0; i < materials.length; i++) {
                AnimatedColor color = (AnimatedColor)materials[i].getColor();
                if (color == null)
                    continue;

                color.setTime(time);
            }
        }

        // Frames are chosen and clamped as in AnimatedColor. Example: with frameRate 24 and time
        // 0.5, frame 12.0 gives frame1 12, frame2 13 and remainder 0.
        if (track != null && track.frameCount > 0) {

            float frame = time * track.frameRate;

            int frame1 = (int)frame;
            if (frame1 < 0)
                frame1 = 0;
            else if (frame1 >= track.frameCount)
                frame1 = track.frameCount-1;

            int frame2 = frame1+1;
            if (frame2 < 0)
                frame2 = 0;
            else if (frame2 >= track.frameCount)
                frame2 = track.frameCount-1;

            // interpolate linearly between the two nearest frames
            float remainder = frame-frame1;
            float x1 = track.rotations[frame1*4  ]*(1-remainder)+track.rotations[frame2*4  ]*remainder;
            float y1 = track.rotations[frame1*4+1]*(1-remainder)+track.rotations[frame2*4+1]*remainder;
            float z1 = track.rotations[frame1*4+2]*(1-remainder)+track.rotations[frame2*4+2]*remainder;
            float w1 = track.rotations[frame1*4+3]*(1-remainder)+track.rotations[frame2*4+3]*remainder;

            // The rotation comes from the blended quaternion. The translation then goes into
            // elements 12 to 14, and the scale multiplies the first three columns.
            QuaternionUtils.toRotationMatrix(w1, x1, y1, z1, this.localMatrix);

            float tx = track.positions[frame1*3  ]*(1-remainder)+track.positions[frame2*3  ]*remainder;
            float ty = track.positions[frame1*3+1]*(1-remainder)+track.positions[frame2*3+1]*remainder;
            float tz = track.positions[frame1*3+2]*(1-remainder)+track.positions[frame2*3+2]*remainder;
            this.localMatrix[12] = tx;
            this.localMatrix[13] = ty;
            this.localMatrix[14] = tz;

            float sx = track.scales[frame1*3  ]*(1-remainder)+track.scales[frame2*3  ]*remainder;
            float sy = track.scales[frame1*3+1]*(1-remainder)+track.scales[frame2*3+1]*remainder;
            float sz = track.scales[frame1*3+2]*(1-remainder)+track.scales[frame2*3+2]*remainder;
            // Scaling column by column puts the scale before the rotation, so the matrix becomes
            // translation times rotation times scale.
            this.localMatrix[0] *= sx; this.localMatrix[1] *= sx; this.localMatrix[2 ] *= sx;
            this.localMatrix[4] *= sy; this.localMatrix[5] *= sy; this.localMatrix[6 ] *= sy;
            this.localMatrix[8] *= sz; this.localMatrix[9] *= sz; this.localMatrix[10] *= sz;
        }

        if (traverseChildren) {
            SceneNode[] children = this.getChildren();
            if (children == null)
                return;

            for (int i = 0; i < children.length; i++) {
                // The recursion goes only into children of exactly this class; other children, and
                // anything below them, are not advanced.
                if (children[i].getClass() == this.getClass())
                    ((ModelNode)children[i]).setTime(time, traverseColors, traverseChildren);
            }
        }
    }

    public void setTrack(TransformTrack track) {
        this.track = track;
    }
}
