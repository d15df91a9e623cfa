#!/usr/bin/env python3
"""Resolves android-deps.txt Gradle-style (highest version wins) and writes a flat, locked
<dependency> block (real <type>, exclusions *:*) between the android-deps markers in pom.xml.

Run from the project root:  python3 tools/resolve-android-deps.py
android-deps.txt, one entry a line ('#' starts a comment):
  group:artifact[:version]            main (compile) dependency; version may come from a bom
  test group:artifact[:version]       test-only root
  provided group:artifact:version     provided root (not followed)
  bom group:artifact:version          platform: versions for roots, constraints for the graph
  force group:artifact:version        this version, whatever is requested
POMs are fetched by Maven itself (one `mvn dependency:resolve` per wave) into the local repository.
A version that the repository lacks is bumped to the next listed version and printed with '!'.
"""
import glob, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.environ.get("M2_REPO") or os.path.expanduser("~/.m2/repository")
BEGIN, END = "<!-- BEGIN android-deps", "<!-- END android-deps -->"
QUAL = {"alpha": 1, "a": 1, "beta": 2, "b": 2, "milestone": 3, "m": 3, "rc": 4, "cr": 4,
        "snapshot": 5, "": 6, "ga": 6, "final": 6, "release": 6, "sp": 7}


def vkey(v):
    out = []
    for t in re.findall(r"\d+|[a-zA-Z]+", v):
        out.append((1, int(t), "") if t.isdigit() else (0, QUAL.get(t.lower(), 0), t.lower()))
    while out and out[-1] == (1, 0, ""):
        out.pop()
    return out + [(0, 6, "")] if not out or out[-1][0] == 1 else out


def vmax(vs):
    return max(vs, key=vkey)


def spec(v):
    """Preferred version of a Maven version spec: '[1.2]' -> 1.2, ranges -> lower (or upper) bound."""
    v = (v or "").strip()
    if v[:1] in "[(":
        lo, _, hi = v[1:-1].partition(",")
        return (lo or hi).strip()
    return v


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def mvn_fetch(coords):
    """Download the POMs of coords [(g, a, v-or-range)]; returns the set of those that failed."""
    failed = set()
    todo = list(coords)
    while todo:
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
            "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
            for g, a, v in todo)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, "pom.xml"), "w") as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        '<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
                        f"<dependencies>{deps}</dependencies></project>")
            r = subprocess.run(["mvn", "-B", "-U", "-Dmaven.repo.local=" + REPO, "dependency:resolve"],
                               cwd=d, capture_output=True, text=True)
        if r.returncode == 0:
            break
        errs = "\n".join(l for l in r.stdout.splitlines() if l.startswith("[ERROR]"))
        bad = {(g, a, v) for g, a, v in re.findall(r"([\w.\-]+):([\w.\-]+):pom:([\w.\-\[\](),]+?)(?=[\s,:]|$)", errs)}
        bad &= set(todo)
        if not bad:
            sys.exit("mvn failed:\n" + errs)
        failed |= bad
        todo = [c for c in todo if c not in bad]
    return failed


def metadata_versions(g, a):
    vs = []
    for p in glob.glob(os.path.join(REPO, *g.split("."), a, "maven-metadata-*.xml")):
        vs += [e.text for e in ET.parse(p).iter() if e.tag.endswith("version") and e.text]
    return sorted(set(vs), key=vkey)


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        root = ET.parse(pom_path(g, a, v)).getroot()
        for e in root.iter():
            e.tag = e.tag.split("}")[-1]
        self.root = root
        self.packaging = (root.findtext("packaging") or "jar").strip()
        p = root.find("parent")
        self.parent = (p.findtext("groupId"), p.findtext("artifactId"), p.findtext("version")) if p is not None else None
        self.props = {e.tag: (e.text or "").strip() for e in root.find("properties") or []}


class Resolver:
    def __init__(self):
        self.poms, self.missing, self.bumped = {}, set(), {}

    def pom(self, g, a, v):
        """Pom or None; raises KeyError((g,a,v)) when it has to be fetched first."""
        v = self.bumped.get((g, a, v), v)
        if (g, a, v) in self.missing:
            return None
        if (g, a, v) not in self.poms:
            if not os.path.exists(pom_path(g, a, v)):
                raise KeyError((g, a, v))
            self.poms[(g, a, v)] = Pom(g, a, v)
        return self.poms[(g, a, v)]

    def fetch(self, coords):
        coords = sorted(set(coords) - self.missing)
        failed = mvn_fetch(coords)
        for g, a, v in failed:
            mvn_fetch([(g, a, f"[{v},)")])
            nxt = [x for x in metadata_versions(g, a) if vkey(x) > vkey(v) and os.path.exists(pom_path(g, a, x))]
            nxt = nxt or [x for x in metadata_versions(g, a) if vkey(x) > vkey(v)]
            if nxt and (nxt[0] == v or not mvn_fetch([(g, a, nxt[0])])):
                print(f"! {g}:{a}:{v} is not served, using {nxt[0]}")
                self.bumped[(g, a, v)] = nxt[0]
            else:
                print(f"! {g}:{a}:{v} is not served and has no later version: dropped")
                self.missing.add((g, a, v))

    def model(self, g, a, v):
        """(props, managed {ga: v}, own constraints {ga: v}, deps [(g, a, v, type, scope, optional)])."""
        p = self.pom(g, a, v)
        if p is None:
            return None
        props, managed = {}, {}
        if p.parent:
            pm = self.model(*p.parent)
            if pm:
                props.update(pm[0]); managed.update(pm[1])
        props.update(p.props)
        props.update({"project.version": p.v, "version": p.v, "project.groupId": p.g,
                      "pom.version": p.v, "project.parent.version": p.parent[2] if p.parent else p.v})

        def sub(s, n=0):
            s = (s or "").strip()
            m = re.search(r"\$\{([^}]+)\}", s)
            return sub(s.replace(m.group(0), props.get(m.group(1), "")), n + 1) if m and n < 10 else s
        own = {}
        dm = p.root.find("dependencyManagement/dependencies")
        for d in dm if dm is not None else []:
            dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
            if sub(d.findtext("scope")) == "import":
                im = self.model(dg, da, spec(dv))
                if im:
                    managed.update({k: x for k, x in im[1].items() if k not in managed})
            else:
                managed[(dg, da)] = dv
                own[(dg, da)] = dv
        deps = []
        for d in p.root.findall("dependencies/dependency"):
            dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
            dv = sub(d.findtext("version")) or managed.get((dg, da), "")
            deps.append((dg, da, spec(dv), sub(d.findtext("type")) or "jar", sub(d.findtext("scope")) or "compile",
                         sub(d.findtext("optional")) == "true", sub(d.findtext("classifier"))))
        return props, managed, own, deps


def kmp_root(model, g, a):
    return any(d[0] == g and d[1] in (a + "-android", a + "-jvm") for d in model[3])


def resolve(R, start, bomcons, force):
    selected = {}
    for rnd in range(60):
        req, cons, scope, types, need = defaultdict(set), defaultdict(set), {}, {}, set()
        queue = []
        for k, g, a, v in start:
            req[(g, a)].add(v)
            queue.append(((g, a), "compile" if k == "main" else k))
        seen = set()
        while queue:
            ga, sc = queue.pop(0)
            if (ga, sc) in seen or (ga in scope and scope[ga] == "compile"):
                continue
            seen.add((ga, sc))
            scope[ga] = sc if scope.get(ga) != "compile" else "compile"
            v = force.get(ga) or selected.get(ga) or vmax(req[ga])
            try:
                m = R.model(ga[0], ga[1], v)
            except KeyError as e:
                need.add(e.args[0])
                continue
            if m is None or sc == "provided":
                continue
            types[ga] = (R.pom(ga[0], ga[1], v).packaging, kmp_root(m, *ga))
            for cg, cv in m[2].items():
                for suf in ("", "-android", "-jvm"):
                    if spec(cv):
                        cons[(cg[0], cg[1] + suf)].add(spec(cv))
            for dg, da, dv, dt, ds, opt, cl in m[3]:
                if ds in ("compile", "runtime") and not opt and dv:
                    req[(dg, da)].add(dv)
                    queue.append(((dg, da), sc))
        if need:
            R.fetch(need)
            continue
        new = {}
        for ga in scope:
            vs = set(req[ga]) | cons[ga] | ({bomcons[ga]} if ga in bomcons else set())
            if ga in selected:
                vs.add(selected[ga])
            new[ga] = force.get(ga) or vmax(vs)
        new = {ga: R.bumped.get((*ga, v), v) for ga, v in new.items()}
        if new == selected:
            break
        selected = new
    else:
        sys.exit("did not converge")
    return selected, scope, types


def main():
    roots, force = [], {}
    for line in open(os.path.join(ROOT, "android-deps.txt")):
        w = line.split("#")[0].split()
        if not w:
            continue
        kind, c = (w[0], w[1]) if len(w) > 1 else ("main", w[0])
        g, a, *v = c.split(":")
        roots.append((kind, g, a, v[0] if v else None))
    R = Resolver()
    bomcons = {}
    while True:  # boms first: they give versions to roots
        try:
            for kind, g, a, v in roots:
                if kind == "bom":
                    bomcons.update({k: spec(x) for k, x in R.model(g, a, v)[1].items()})
            break
        except KeyError as e:
            R.fetch([e.args[0]])
    for kind, g, a, v in roots:
        if kind == "force":
            force[(g, a)] = v
    start = [(k, g, a, v or bomcons.get((g, a)) or sys.exit(f"no version for {g}:{a}"))
             for k, g, a, v in roots if k in ("main", "test", "provided")]
    # main first; the test graph then keeps main's versions (as AGP aligns test to runtime classpath)
    main_sel = resolve(R, [r for r in start if r[0] == "main"], bomcons, force)[0]
    selected, scope, types = resolve(R, start, bomcons, {**main_sel, **force})
    lines = []
    for ga in sorted(selected, key=lambda x: (scope[x] != "compile", scope[x], x)):
        v = selected[ga]
        if (*ga, v) in R.missing or ga not in types and scope[ga] != "provided":
            continue
        pack, is_root = types.get(ga, ("jar", False))
        if is_root or pack == "pom":
            continue
        t = {"aar": "aar"}.get(pack, "jar")
        sc = "" if scope[ga] == "compile" else f"<scope>{scope[ga]}</scope>"
        lines.append(f"    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{v}</version>"
                     f"<type>{t}</type>{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                     "</exclusion></exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    i, j = pom.index(BEGIN), pom.index(END)
    i = pom.index("\n", i) + 1
    pom = pom[:i] + "\n".join(lines) + "\n    " + pom[j:]
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(f"{len(lines)} dependencies written to pom.xml")


if __name__ == "__main__":
    main()
