// Part of the stand-in for Firebase Realtime Database (not served here): maps objects to the tree
// and back. Jackson does the bean work, told to follow the Firebase annotations.
package com.google.firebase.database;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * As in Firebase: an object is written through its public getters and public fields, read back
 * through a constructor without arguments and its public setters and fields (a private field
 * serves a property that a getter or setter names); @Exclude leaves a member out; a value with no
 * setter or field is skipped, with a warning unless the class is @IgnoreExtraProperties. Whole
 * numbers are stored as Long, other numbers as Double.
 */
final class Mapper {
    private static final String TAG = "FirebaseDatabase";

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
                @Override
                public boolean hasIgnoreMarker(AnnotatedMember member) {
                    // Through super, Jackson's own ignore annotations such as @JsonIgnore also
                    // drop a member here, whereas Firebase does not use Jackson and leaves out
                    // only members marked @Exclude.
                    return member.hasAnnotation(Exclude.class) || super.hasIgnoreMarker(member);
                }

                @Override
                public JsonIgnoreProperties.Value findPropertyIgnoralByName(MapperConfig<?> config, Annotated annotated) {
                    if (annotated.hasAnnotation(IgnoreExtraProperties.class)) {
                        return JsonIgnoreProperties.Value.forIgnoreUnknown(true);
                    }
                    return super.findPropertyIgnoralByName(config, annotated);
                }
            })
            .setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE)
            .configure(MapperFeature.USE_GETTERS_AS_SETTERS, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .addHandler(new DeserializationProblemHandler() {
                @Override
                public boolean handleUnknownProperty(DeserializationContext context, JsonParser parser, JsonDeserializer<?> deserializer, Object beanOrClass, String propertyName) throws IOException {
                    Class<?> type = beanOrClass instanceof Class ? (Class<?>) beanOrClass : beanOrClass.getClass();
                    Log.w(TAG, "No setter/field for " + propertyName + " found on class " + type.getName());
                    parser.skipChildren();
                    return true;
                }
            });

    private Mapper() {
    }

    static Object toTree(Object value) {
        return value == null ? null : fromJson(MAPPER.valueToTree(value));
    }

    private static Object fromJson(JsonNode json) {
        if (json.isContainerNode()) {
            TreeMap<String, Object> children = new TreeMap<>(Repo.KEY_ORDER);
            if (json.isArray()) {
                for (int i = 0; i < json.size(); i++) {
                    Object child = fromJson(json.get(i));
                    if (child != null) children.put(String.valueOf(i), child);
                }
            }
            Iterator<Map.Entry<String, JsonNode>> fields = json.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                Object child = fromJson(field.getValue());
                if (child != null) children.put(field.getKey(), child);
            }
            return children.isEmpty() ? null : children;
        }
        if (json.isNumber()) {
            if (json.isIntegralNumber() && json.canConvertToLong()) return json.longValue();
            double value = json.doubleValue();
            return value == (long) value ? (Object) (long) value : (Object) value;
        }
        if (json.isTextual()) return json.textValue();
        if (json.isBoolean()) return json.booleanValue();
        return null;
    }

    /**
     * Children keyed 0, 1, 2... (at least half of them present) come back as a List, as Firebase
     * hands them.
     */
    @SuppressWarnings("unchecked")
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = (Map<String, Object>) node;
        int maxIndex = -1;
        for (String key : children.keySet()) {
            if (maxIndex == Integer.MAX_VALUE || !key.matches("0|[1-9][0-9]{0,8}")) {
                maxIndex = Integer.MAX_VALUE;
            } else {
                maxIndex = Math.max(maxIndex, Integer.parseInt(key));
            }
        }
        if (maxIndex < 2 * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(maxIndex + 1, null));
            for (Map.Entry<String, Object> child : children.entrySet()) {
                list.set(Integer.parseInt(child.getKey()), toJava(child.getValue()));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> child : children.entrySet()) {
            map.put(child.getKey(), toJava(child.getValue()));
        }
        return map;
    }

    static <T> T fromTree(Object node, Class<T> valueType) {
        return node == null ? null : MAPPER.convertValue(toJava(node), valueType);
    }
}
