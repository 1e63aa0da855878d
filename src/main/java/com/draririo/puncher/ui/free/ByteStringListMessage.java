/*
 * Holds a protobuf-lite message with one repeated field, field 1, whose entries are read and
 * written as length-delimited bytes and kept in a LazyStringList, plus the raw bytes of every
 * other field. Parsing goes through PARSER into the stream constructor, which collects field 1
 * entries, copies other fields into an unknown-fields buffer and freezes the list at the end.
 * Builder gathers entries across merges, sharing a list until it must append and then copying it,
 * and buildPartial hands its list to a new message. Serialized size is cached on first use, and
 * writeTo fills that cache before writing.
 */
package com.draririo.puncher.ui.free;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;

import java.io.IOException;

public final class ByteStringListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Used by Builder.mergeFrom and getParserForType; each parse makes a new message through the
     * stream constructor, with a null marker.
     */
    public static Parser PARSER = new AbstractParser() {
        @Override
        public ByteStringListMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ByteStringListMessage(input, extensionRegistry, null);
        }
    };
    /**
     * Shared empty instance; the noInit constructor leaves its list unset until the static block,
     * and Builder.mergeFromMessage returns early when handed this exact object.
     */
    public static final ByteStringListMessage defaultInstance = new ByteStringListMessage(true);
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize; -1 means not computed, and once set the value is returned
     * unchanged.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Entries of field 1; after parsing it is either the shared empty list or an unmodifiable
     * view.
     */
    public LazyStringList byteStrings;
    /**
     * Raw encoded bytes of fields other than field 1, written back verbatim by writeTo and counted
     * in the size.
     */
    public final ByteString unknownFields;

    static {
        // Runs after defaultInstance is constructed, because the noInit constructor leaves
        // byteStrings null.
        defaultInstance.initFields();
    }

    /**
     * Entry point for PARSER; the marker is ignored.
     */
    public ByteStringListMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Used by buildPartial; the marker is ignored and byteStrings is set afterwards through
     * setByteStrings.
     */
    public ByteStringListMessage(GeneratedMessageLite.Builder builder, AccessMarker marker) {
        this(builder);
    }

    public ByteStringListMessage(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves byteStrings null, so the caller must set it, as the static block does for
     * defaultInstance.
     */
    public ByteStringListMessage(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    // Field 1 (tag 10) holds the repeated byte strings; other fields go to the unknown fields.
    public ByteStringListMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the shared empty list so a message with no field 1 entries still has a
        // non-null list.
        initFields();
        ByteString.Output unknownFieldsBuffer = ByteString.newOutput();
        // Unknown fields are re-encoded into this buffer through a stream with a one-byte buffer
        // size; the bytes become unknownFields in the finally block.
        CodedOutputStream unknownFieldsOutput =
                CodedOutputStream.newInstance(
                        unknownFieldsBuffer, 1);
        // Bit 0 records whether byteStrings has been replaced by a fresh list during this parse.
        int mutable_bitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; tag 10 is field 1 with wire type 2, since (1
                // << 3) | 2 = 10.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField copies the field into the buffer and returns false on
                        // an end-group tag, which also ends the loop.
                        if (!parseUnknownField(input, unknownFieldsOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        ByteString bs = input.readBytes();
                        // The first entry swaps the shared empty list for a new list, so
                        // LazyStringArrayList.EMPTY is never changed.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            byteStrings = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        byteStrings.add(bs);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFrom can still merge what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped the same way, carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message exposes only an
            // unmodifiable list; with no entries read it stays the shared empty list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                byteStrings = byteStrings.getUnmodifiableView();
            }
            try {
                unknownFieldsOutput.flush();
            } catch (IOException e) {
                // Ignore.
            } finally {
                // The inner finally sets the final unknownFields even when flushing fails.
                this.unknownFields = unknownFieldsBuffer.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static LazyStringList byteStringsOf(ByteStringListMessage message) {
        return message.byteStrings;
    }

    /**
     * Replaces the list without touching memoizedSerializedSize; buildPartial calls it on a fresh
     * message before any size is cached.
     */
    public static LazyStringList setByteStrings(ByteStringListMessage message, LazyStringList byteStrings) {
        message.byteStrings = byteStrings;
        return byteStrings;
    }

    public static ByteString unknownFieldsOf(ByteStringListMessage message) {
        return message.unknownFields;
    }

    public static ByteStringListMessage getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        byteStrings = LazyStringArrayList.EMPTY;
    }

    public static Builder newBuilder() { return Builder.newInstance(); }
    /**
     * Copies the prototype's entries and unknown fields into a new builder; for defaultInstance
     * the builder stays empty.
     */
    public static Builder newBuilder(ByteStringListMessage prototype) {
        return newBuilder().mergeFromMessage(prototype);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called to fill memoizedSerializedSize before output; the result is not used here.
        getSerializedSize();
        for (int i = 0; i < byteStrings.size(); i++) {
            // Each entry is written as tag 10, then its length, then its bytes.
            output.writeBytes(1, byteStrings.getByteString(i));
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < byteStrings.size(); i++) {
                // computeBytesSizeNoTag counts the length varint plus the bytes, so a 3-byte entry
                // costs 1 + 3 = 4.
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(byteStrings.getByteString(i));
            }
            size += dataSize;
            // Adds one byte per entry for tag 10, which fits in one varint byte; two 3-byte
            // entries give 4 + 4 + 2 = 10 before unknown fields.
            size += 1 * getByteStringList().size();
        }
        size += this.unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is required, so the first call stores and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    public String getByteStringList(int index) {
        // Casts the element to String; LazyStringList.get decodes a stored ByteString as UTF-8.
        return (String) byteStrings.get(index);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ProtocolStringList getByteStringList() {
        return byteStrings;
    }

    @Override
    public ByteStringListMessage getDefaultInstanceForType() { return defaultInstance; }

    @Override
    public Parser getParserForType() { return PARSER; }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }

    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Bit 0 of bitField0_ means byteStrings is this builder's own mutable copy rather than a list
     * shared with a message or with EMPTY.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public int bitField0_;
        public LazyStringList byteStrings = LazyStringArrayList.EMPTY;

        public Builder() {
            initBuilder();
        }

        public static Builder newInstance() {
            return create();
        }

        public static Builder create() {
            return new Builder();
        }

        // Nothing to initialize.
        private void initBuilder() {
        }

        @Override
        public ByteStringListMessage getDefaultInstanceForType() {
            return ByteStringListMessage.getDefaultInstance();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * Casts the argument, so any other message type fails with ClassCastException.
         */
        @Override
        public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
            return mergeFromMessage((ByteStringListMessage) message);
        }

        @Override
        public ByteStringListMessage build() {
            ByteStringListMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * An owned mutable list is frozen and handed to the message with the bit cleared, so a
         * later add copies it again instead of changing the built message.
         */
        public ByteStringListMessage buildPartial() {
            ByteStringListMessage result = new ByteStringListMessage(this, null);
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                byteStrings = byteStrings.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            ByteStringListMessage.setByteStrings(result, byteStrings);
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            byteStrings = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        @Override
        public Builder clone() {
            // Builds a message and merges it into a fresh builder, so both builders end up sharing
            // the frozen list until either one appends.
            return create().mergeFromMessage(buildPartial());
        }

        /**
         * Copy-on-write: before the first change, copies the current list (EMPTY or one taken from
         * a message) into a new LazyStringArrayList.
         */
        public final void ensureByteStringsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                byteStrings = new LazyStringArrayList(byteStrings);
                bitField0_ |= 0x00000001;
            }
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            ByteStringListMessage parsedMessage = null;
            try {
                parsedMessage = (ByteStringListMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still merged in the finally block
                // before the exception is rethrown.
                parsedMessage = (ByteStringListMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        /**
         * An empty builder takes other's list as shared with the bit cleared; otherwise the list
         * is made mutable and other's entries are appended. Unknown fields are concatenated with
         * the current ones first.
         */
        public Builder mergeFromMessage(ByteStringListMessage other) {
            // Skips the default instance by identity only; a distinct empty message goes through
            // the normal path.
            if (other == ByteStringListMessage.getDefaultInstance()) return this;
            if (!ByteStringListMessage.byteStringsOf(other).isEmpty()) {
                if (byteStrings.isEmpty()) {
                    byteStrings = ByteStringListMessage.byteStringsOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureByteStringsIsMutable();
                    byteStrings.addAll(ByteStringListMessage.byteStringsOf(other));
                }
            }
            setUnknownFields(getUnknownFields().concat(ByteStringListMessage.unknownFieldsOf(other)));
            return this;
        }
    }
}
