#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the served AARs' classes on the class path, packages the app's
# res/ with every AAR's res/ into target/resources.ap_ with Debian's aapt (v1, framework API 29), and writes the
# libraries' R classes. The app's R is the committed R.java: public.xml, made here from it, pins each resource the
# app ships to the id R.java gives it.
set -euo pipefail
command -v unzip >/dev/null || { echo "build/resources.sh: unzip is missing" >&2; exit 1; }
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/aapt
GEN=$T/generated-sources/aapt
rm -rf "$W" "$GEN"
mkdir -p "$W/lib" "$GEN" "$T/classes" "$T/test-classes"

# classes.jar (and libs/*.jar) of each AAR: main ones to target/classes, test ones to target/test-classes
unpack_classes() { # $1 aar, $2 destination
    local d
    d=$(mktemp -d "$W/jar.XXXX")
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$2"
    done
    rm -rf "$d"
}
for aar in "$T"/aars/test/*.aar; do [ -f "$aar" ] && unpack_classes "$aar" "$T/test-classes"; done

extra=com.xuexiang.xui:com.xuexiang.xpage
libres=()
for aar in "$T"/aars/main/*.aar; do
    unpack_classes "$aar" "$T/classes"
    n=$(basename "$aar" .aar)
    d=$W/lib/$n
    mkdir -p "$d"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    [ -d "$d/res" ] || continue
    # aapt v1 reads neither resource folders for API > 29 nor some newer syntax: mend a copy
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    perl -0777 -i -pe '
        s/<id name=/<item type="id" name=/g;
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
        s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" name="$1" format="fraction">$2<\/item>/g;
        s/\s*android:lStar="[^"]*"//g;
        s/\s*<attr name="android:lStar"\s*\/>//g;
        s/\s*<item name="android:lStar">[^<]*<\/item>//g;
    ' $(find "$d/res" -name '*.xml') </dev/null
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -i -pe 's/"\@id\//"\@+id\//g' {} +
    # <macro>: expand each @macro/name and drop the definitions
    if grep -rlq '<macro ' "$d/res"; then
        perl -0777 -i -e '
            my %m; my @files = @ARGV;
            for my $f (@files) { open my $h, "<", $f; local $/; my $s = <$h>;
                while ($s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } }
            for my $f (@files) { open my $h, "<", $f; local $/; my $s = <$h>; close $h;
                $s =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
                $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
                open $h, ">", $f; print $h $s; close $h }
        ' $(find "$d/res" -name '*.xml') </dev/null
    fi
    libres+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        extra=$extra:$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
    fi
done

# the app's res with public.xml from R.java
cp -r "$B/src/main/res" "$W/app"
perl -e '
    my ($r, $res) = @ARGV; my %shipped;
    for my $f (glob("$res/values*/*.xml")) { open my $h, "<", $f; local $/; my $s = <$h>;
        while ($s =~ /<(string|color|dimen|style|bool|integer|(?:string-|integer-)?array|item type="(\w+)")\s[^>]*?name="([^"]+)"/g) {
            my ($t, $name) = ($2 // $1, $3); $t = "array" if $t =~ /array/; (my $n = $name) =~ s/\./_/g; $shipped{"$t/$n"} = $name } }
    for my $f (glob("$res/*/*.*")) { my ($dir, $n) = $f =~ m{/([^/]+)/([^/.]+)\.[^/]+$};
        next if $dir =~ /^values/; (my $t = $dir) =~ s/-.*//; $shipped{"$t/$n"} = $n }
    open my $h, "<", $r; my $type; my @out;
    while (<$h>) {
        $type = $1 if /static final class (\w+)/;
        next unless /public static int (\w+) = (\d+);/;
        my ($n, $id) = ($1, sprintf("0x%08x", $2));
        if ($type eq "id") { push @out, "    <item type=\"id\" name=\"$n\"/>\n    <public type=\"id\" name=\"$n\" id=\"$id\"/>" }
        elsif (exists $shipped{"$type/$n"}) { push @out, "    <public type=\"$type\" name=\"$shipped{\"$type/$n\"}\" id=\"$id\"/>" }
    }
    print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @out), "\n</resources>\n";
' "$B/src/main/java/com/beltetec/cloud/R.java" "$W/app" > "$W/app/values/public.xml"

aapt package -f -m --auto-add-overlay --non-constant-id -M "$B/src/main/AndroidManifest.xml" \
    -S "$W/app" -S "$B/stubs/res" "${libres[@]}" --extra-packages "$extra" \
    -I "$FW" -J "$GEN" -F "$T/resources.ap_"

# the app's R is committed; aapt writes one for the manifest's package
rm -rf "$GEN/com/privodor" "$GEN/com/beltetec"
# android:lStar (API 31) was dropped above for aapt; material reads it by index from ColorStateListItem: put it back
perl -0777 -i -pe '
    if (/int\[\] ColorStateListItem = \{([^}]*)\}/) {
        my @ids = map { s/\s//gr } split /,/, $1; my $pos = grep { hex($_) < 0x01010647 } @ids;
        splice @ids, $pos, 0, "0x01010647"; my $arr = join(", ", @ids);
        s/int\[\] ColorStateListItem = \{[^}]*\}/int[] ColorStateListItem = { $arr }/;
        s/(ColorStateListItem_\w+ = )(\d+)/$1 . ($2 >= $pos ? $2 + 1 : $2)/ge;
        s/(public static int ColorStateListItem_\w+ = \d+;)/$1\n        public static int ColorStateListItem_android_lStar = $pos;/;
    }
' $(grep -rl 'ColorStateListItem' "$GEN")
